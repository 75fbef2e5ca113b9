/*
 * Describes one purchase option of a bundle, read from the package_config array of
 * BundleBuyDetail.
 */
package np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy.details

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Duration arrives as a string, but the price is an Int, so a fractional price in the JSON fails
 * Gson parsing.
 */
@Keep
data class PackageConfig(
    @SerializedName("id")
    var id: Int?=null,
    @SerializedName("display_name")
    var displayName: String?=null,
    @SerializedName("duration")
    var duration: String?=null,
    @SerializedName("package_price")
    var packagePrice: Int?=null,
    @SerializedName("description")
    var description: String?=null
):Serializable
