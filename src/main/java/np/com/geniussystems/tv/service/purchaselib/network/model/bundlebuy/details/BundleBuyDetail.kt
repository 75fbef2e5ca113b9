/*
 * Holds one bundle's details as Gson reads them from JSON, with its purchase options as
 * PackageConfig entries and its titles as BundleMovie entries.
 */
package np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy.details

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy.BundleMovie

@Keep
data class BundleBuyDetail(
    @SerializedName("id")
    var id: Int?=null,
    @SerializedName("name")
    var name: String?=null,
    @SerializedName("description")
    var description: String?=null,
    @SerializedName("image")
    var image: String?=null,
    @SerializedName("package_config")
    var packageConfig: List<PackageConfig>?=null,
    @SerializedName("movies")
    var movies: List<BundleMovie>?=null
):Serializable
