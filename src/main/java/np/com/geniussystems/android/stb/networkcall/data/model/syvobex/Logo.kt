/*
 * Holds a logo image's nullable URL, its width, height and type.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

@Keep
data class Logo(
    val url: String?,
    val width: Int,
    val height: Int,
    val type: String
)
