/*
 * Request model whose fields are written under the snake_case keys given by @SerializedName. Every
 * field is a nullable var, so callers can pass null or set values after construction.
 */
package np.com.geniussystems.library.client_sdk_android.model.session

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SessionDelete (
        @SerializedName("username")
         var username: String?,

        @SerializedName("password")
         var password: String?,

        @SerializedName("reseller_id")
         var resellerId: String?,

        @SerializedName("device_id")
         var deviceId: String?,

        @SerializedName("session_id")
         var sessionId: String?,

        @SerializedName("account_id")
         var accountId: String?,

        @SerializedName("login_type")
         var loginType: String?,

        @SerializedName("token")
         var token: String?,

        @SerializedName("otp")
         var otp: String?,

        @SerializedName("mobile")
         var mobile: String?,

        @SerializedName("reseller_name")
         var resellerName: String?,

        @SerializedName("subscriber_id")
         var subscriberId: String? = "")
