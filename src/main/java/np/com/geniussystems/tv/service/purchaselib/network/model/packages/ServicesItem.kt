package np.com.geniussystems.tv.service.purchaselib.network.model.packages

import androidx.annotation.Keep
import java.io.Serializable

/** A service a package holds (live TV, movies...), told apart by its slug. */
@Keep
data class ServicesItem(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val slug: String? = null
) : Serializable
