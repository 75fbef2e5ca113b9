/*
 * Identifies the signup to resend, by email or mobile number; both may be null.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep

@Keep
data class SignupResendRequest(
    val email: String? = null,
    val mobile_no: String? = null
)
