/*
 * Refresh-token request body that does not implement LoginModel, and both of its fields are
 * nullable without defaults.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RefreshTokenModel(
    @SerializedName("refresh_token")
    var refreshToken: String?,
    @SerializedName("session_id")
    var sessionId: Long?
) : Serializable
