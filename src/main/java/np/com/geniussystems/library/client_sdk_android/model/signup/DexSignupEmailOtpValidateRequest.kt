/*
 * Combines reseller id, subscriber id, access token, email and OTP into one immutable value.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep

@Keep
data class DexSignupEmailOtpValidateRequest(
    val resellerId: String,
    val subscriberId: String,
    val accessToken: String,
    val email: String,
    val otp: String
)
