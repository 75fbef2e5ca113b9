/*
 * Wraps a single message string, which Gson serializes under its field name.
 */
package np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput

import androidx.annotation.Keep

@Keep
data class OtpRequestModel(
    val message: String
)
