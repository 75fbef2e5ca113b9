/*
 * Describes a package for sale, read from snake_case JSON, and carries its per-service durations
 * as ServicesDurationModel entries.
 */
package np.com.geniussystems.library.client_sdk_android.model.buy

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * JSON key price fills priceWithDiscount, separate from package_price; Gson can still leave these
 * non-null fields null when keys are missing.
 */
@Keep
data class PackageForSaleModel(
    var id: Int,
    @SerializedName("display_name")
    var displayName: String,
    var duration: String,
    @SerializedName("package_price")
    var packagePrice: Double,
    @SerializedName("price")
    var priceWithDiscount: Double,
    var description:String,
    @SerializedName("package_id")
    var packageId:Int,
    @SerializedName("services_duration")
    var servicesDuration:List<ServicesDurationModel>

) : Serializable {
}
