/*
 * Bundles the reseller id, subscriber id, access token and email into one value.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep

@Keep
data class DexSignupEmailOtpRequest(
    val resellerId: String,
    val subscriberId: String,
    val accessToken: String,
    val email: String
)
