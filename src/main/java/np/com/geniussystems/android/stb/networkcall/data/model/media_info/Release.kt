/*
 * Holds one entry of Optional.releases; every field may be null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.media_info

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Release(
    val pid: String? = null,
    val restrictionId: String? = null,
    val url: String? = null
) : Serializable
