/*
 * One entry of WalletBuyModel's packages list: a quantity and package sale id, both null by
 * default and Gson-mapped to snake_case keys.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.buy_package

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Packages(

    @SerializedName("qty")
    var qty: Int? = null,

    @SerializedName("package_sale_id")
    var packageSaleId: Long? = null

)
