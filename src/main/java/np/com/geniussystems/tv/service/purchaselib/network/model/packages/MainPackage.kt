package np.com.geniussystems.tv.service.purchaselib.network.model.packages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A row of packages under one header. */
@Keep
data class MainPackage(
    @SerializedName("package_items") val packageItems: List<PackageItem?>? = null,
    @SerializedName("header_name") val headerName: String? = null
) : Serializable
