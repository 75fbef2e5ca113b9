/*
 * Reads the list of LoginMethods that newInstance stores in the fragment's arguments under the
 * given key.
 */
package np.com.geniussystems.android.stb.lib.login.ui.password

import androidx.fragment.app.Fragment
import np.com.geniussystems.library.client_sdk_android.model.initiallogin.LoginMethods

fun Fragment.getList(key: String, default: String = ""): List<LoginMethods> {
    val arguments = arguments
    return arguments?.getSerializable(key) as List<LoginMethods>
}
