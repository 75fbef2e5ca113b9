package app.session

import androidx.lifecycle.MutableLiveData
import np.com.geniussystems.library.client_sdk_android.model.session.SessionModel

/**
 * Holds the latest session list globally.
 */
object SessionHolder {
    /**
     * Holds null until a list is set, and one instance is shared across the process.
     */
    val sessions = MutableLiveData<List<SessionModel>>()
}
