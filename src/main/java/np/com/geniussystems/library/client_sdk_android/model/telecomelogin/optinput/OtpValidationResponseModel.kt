/*
 * Carries the token set returned after OTP validation, read by Gson from snake_case JSON keys such
 * as access_token and expires_in.
 */
package np.com.geniussystems.library.client_sdk_android.model.telecomelogin.optinput

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class OtpValidationResponseModel(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Int,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("token_type")
    val tokenType: String
) : Serializable
