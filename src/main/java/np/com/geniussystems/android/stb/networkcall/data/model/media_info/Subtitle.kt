/*
 * Describes one subtitle track by language, type and URL; every field may be null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.media_info

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Subtitle(
    val language: String? = null,
    val type: String? = null,
    val url: String? = null
) : Serializable
