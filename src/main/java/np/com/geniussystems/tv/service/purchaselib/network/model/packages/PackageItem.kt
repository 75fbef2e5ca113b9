package np.com.geniussystems.tv.service.purchaselib.network.model.packages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A package on sale, with its durations and the services it holds. */
@Keep
data class PackageItem(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val image: String? = null,
    val description: String? = null,
    @SerializedName("package_for_sale") val packageForSale: List<PackageSale>? = null,
    val services: List<ServicesItem>? = null
) : Serializable
