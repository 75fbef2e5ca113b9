/*
 * Gathers a user's account fields, linked boxes, a UserModel read from details, the reseller, an
 * access code and wallet and remote flags from one JSON object.
 */
package np.com.geniussystems.library.client_sdk_android.model.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import login.LoginModel
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.model.profile.detail.UserModel

@Keep
data class UserDetailModel(
    var username: String,
    @SerializedName("wallet_info")
    var walletInfo: Any,
    var email: String,
    var registration_type: String,
    @SerializedName("user_stbs")
    var userStbs: List<UserSTBs>,
    @SerializedName("access_code")
    var accessCode: String,
    @SerializedName("details")
    var userModel: UserModel,
    @SerializedName("erp_id")
    var erpId: String,
    @SerializedName("is_wallet_enable")
    var isWalletEnable: Boolean,

    @SerializedName("reseller")
    val reseller: Reseller,

    @SerializedName("is_remote_enable")
    var isRemoteEnable: Boolean
) : LoginModel, Serializable
