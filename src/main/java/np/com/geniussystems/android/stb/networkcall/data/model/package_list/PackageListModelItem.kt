/*
 * Holds one package entry decoded from JSON by Gson, with snake_case keys mapped through
 * SerializedName and the other fields matched by their own property names.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.package_list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing these fields, which Gson reads by
 * reflection.
 */
@Keep
data class PackageListModelItem(
    @SerializedName("apps_count")
    val appsCount: Int,
    @SerializedName("channels_count")
    val channelsCount: Int,
    val description: String,
    val id: Int,
    val image: String,
    @SerializedName("enable_voucher_code")
    val enableVoucherCode: String? = null,
    @SerializedName("movies_count")
    val moviesCount: Int,
    val name: String,
    @SerializedName("package_for_sale")
    val packageForSale: List<PackageForSale>,
    val services: List<Service>? = null,
    val slug: String,
    val trial: Int,
    val type: String
)
