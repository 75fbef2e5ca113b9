package np.com.geniussystems.library.client_sdk_android.model.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import login.LoginModel

/**
 * The login body of the password and social logins, kept for a later re-login (session screens
 * pass it on as the "user_detail_model" extra).
 */
@Keep
data class UserLoginModel(
    @SerializedName("username") var username: String?,
    @SerializedName("password") var password: String?,
    @SerializedName("reseller_id") var resellerId: Int?,
    @SerializedName("device_id") var deviceId: String?,
    @SerializedName("account_id") var accountId: String? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("login_type") var loginType: String? = null,
    @SerializedName("reseller_name") var resellerName: String? = null,
    @SerializedName("otp") var otp: String? = null,
    @SerializedName("subscriber_id") var subscriberId: String? = null,
    @SerializedName("mobile") var mobile: String? = null
) : LoginModel, Serializable
