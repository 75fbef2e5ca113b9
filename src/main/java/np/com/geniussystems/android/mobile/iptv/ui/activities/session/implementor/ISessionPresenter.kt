/*
 * Operations a session screen asks of its presenter: delete one session or load all sessions.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.session.implementor

import np.com.geniussystems.library.client_sdk_android.model.session.SessionDelete

interface ISessionPresenter {
    fun deleteSession(request: SessionDelete?)
    fun loadSessions()
}
