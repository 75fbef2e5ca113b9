package np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy.details.BundleBuyDetail

/** A category of bundles on sale. */
@Keep
data class BundleBuyCategory(
    val id: Int? = null,
    val name: String? = null,
    @SerializedName("bundles") val bundles: List<BundleBuyDetail>? = null
) : Serializable
