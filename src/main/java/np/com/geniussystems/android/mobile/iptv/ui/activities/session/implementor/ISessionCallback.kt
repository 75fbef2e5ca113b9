/*
 * Results a session screen receives: loaded user details and deletion outcomes, plus
 * BaseCallback's loading and error hooks.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.session.implementor

import base.BaseCallback
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel

interface ISessionCallback : BaseCallback {
    fun onUserDetailLoaded(userDetail: UserDetailModel)
    fun onSessionDeleted(isLimitExceeded: Boolean)
}
