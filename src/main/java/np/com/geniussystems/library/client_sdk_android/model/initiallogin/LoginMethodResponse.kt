/*
 * Types a response that is a bare list of LoginDataItems; both overrides only delegate to
 * ArrayList unchanged.
 */
package np.com.geniussystems.library.client_sdk_android.model.initiallogin

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class LoginMethodResponse : ArrayList<LoginDataItems>(){
    override val size: Int
        get() {
            return super.size
        }

    override fun removeAt(index: Int): LoginDataItems {
        return super.removeAt(index)
    }
}
