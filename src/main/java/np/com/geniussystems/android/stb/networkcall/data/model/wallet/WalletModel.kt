/*
 * Wallet data with a balance and an identifier read from the key erp_id.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.wallet

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WalletModel(
    val balance: Double,
    @SerializedName("erp_id")
    val erpId: String
)
