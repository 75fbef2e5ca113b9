package np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy

import androidx.annotation.Keep
import java.io.Serializable

/** A movie held by a bundle. */
@Keep
data class BundleMovie(
    val id: Int? = null,
    val name: String? = null,
    val image: String? = null
) : Serializable
