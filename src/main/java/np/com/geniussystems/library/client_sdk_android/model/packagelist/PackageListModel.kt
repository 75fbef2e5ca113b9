/*
 * Describes one package with its price, image, services, channel and movie counts, and sale
 * offers.
 */
package np.com.geniussystems.library.client_sdk_android.model.packagelist

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.model.buy.PackageForSaleModel

/**
 * channelsCount and moviesCount are stored as given, not derived from any list here; snake_case
 * keys map through SerializedName.
 */
@Keep
data class PackageListModel (
    var id: Int,
    var name: String,
    var slug: String,
    var description: String,
    var price: Double,
    var image: String,
    var services: List<PackageServices>,
    @SerializedName("channels_count")
    var channelsCount: Int,
    @SerializedName("movies_count")
    var moviesCount: Int,
    @SerializedName("package_for_sale")
    var packageForSale: List<PackageForSaleModel>
): Serializable
