package np.com.geniussystems.tv.service.purchaselib.network.model.packages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One duration/price a package is sold for. */
@Keep
data class PackageSale(
    val id: Int? = null,
    val description: String? = null,
    val duration: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("package_price") val packagePrice: Double? = null,
    val price: Double? = null,
    @SerializedName("price_with_vat") val priceWithVat: Double? = null
) : Serializable
