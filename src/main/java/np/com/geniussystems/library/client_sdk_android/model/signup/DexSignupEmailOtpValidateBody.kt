/*
 * Pairs an OTP with its email; neither field can be null.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep

@Keep
data class DexSignupEmailOtpValidateBody(
    val otp: String,
    val email: String
)
