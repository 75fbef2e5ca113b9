/*
 * Holds one ad's text, image, nested AdLink and impression URL; lacking @SerializedName, Gson
 * matches JSON keys to the property names exactly.
 */
package np.com.geniussystems.library.client_sdk_android.model.ads

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdsModel(
    val label: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val contentDetails: String? = null,
    val type: String? = null,
    val imageUrl: String? = null,
    val adLink: AdLink? = null,
    val isVideo: Boolean? = null,
    val impressionUrl: String? = null,
) : Serializable
