/*
 * Single-field payload carrying an email; @Keep protects its names from shrinking.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep

@Keep
data class DexSignupEmailOtpBody(
    val email: String
)
