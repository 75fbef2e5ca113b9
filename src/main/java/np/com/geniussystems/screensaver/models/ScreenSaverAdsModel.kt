/*
 * Holds one screen-saver ad in app form, with the link and impression address that go with it.
 */
package np.com.geniussystems.screensaver.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * With no SerializedName keys, any Gson mapping would match these property names, and Serializable
 * needs ScreenSaverAdLink to be Serializable too.
 */
@Keep
data class ScreenSaverAdsModel(
        val id: Int? = null,
        val label: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val contentDetails: String? = null,
        val type: String? = null,
        val imageUrl: String? = null,
        val adLink: ScreenSaverAdLink? = null,
        val impressionUrl: String? = null,
) : Serializable
