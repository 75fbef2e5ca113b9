/*
 * Exposes the sessions LiveData taken from SessionHolder when the view model is created.
 */
package np.com.geniussystems.library.client_sdk_android.model.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.session.SessionHolder

class SessionViewModel : ViewModel() {

    var sessions: LiveData<List<SessionModel>> = SessionHolder.sessions
}
