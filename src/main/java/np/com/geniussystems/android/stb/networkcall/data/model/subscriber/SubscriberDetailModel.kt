/*
 * Holds the subscriber detail payload Gson builds from JSON, nesting Details, Reseller, the
 * subscriber groups list, wallet info and the user_stbs list.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.subscriber

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletInfoWrapper

/**
 * Only userStbs has a default, so there is no no-arg constructor and Gson skips Kotlin defaults: a
 * missing key leaves any property null, even non-null ones.
 */
@Keep
data class SubscriberDetailModel(
    @SerializedName("access_code")
    val accessCode: Int,
    val details: Details,
    val email: String?,
    @SerializedName("erp_id")
    val erpId: String,
    val id: Int,
    @SerializedName("is_wallet_enable")
    val isWalletEnable: Boolean,
    @SerializedName("registration_type")
    val registrationType: String,
    val reseller: Reseller,
    @SerializedName("reseller_id")
    val resellerId: Int,
    val status: Int,
    @SerializedName("stbs_count")
    val stbsCount: Int,
    @SerializedName("subscriber_groups")
    val subscriberGroups: List<SubscriberGroup>,
    val username: String,
    @SerializedName("wallet_info")
    val walletInfo: WalletInfoWrapper,
    @SerializedName("user_stbs")
    var userStbs: ArrayList<UserStbs>? = arrayListOf()

)
