package np.com.geniussystems.tv.service.purchaselib.network.model.packages

import androidx.annotation.Keep
import java.io.Serializable

/** A channel (or other service) held by a package, grouped by service type. */
@Keep
data class ChannelsItem(
    val id: Int? = null,
    val name: String? = null,
    val title: String? = null,
    val image: String? = null,
    val logo: String? = null
) : Serializable
