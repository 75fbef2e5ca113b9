/*
 * Same fields as Thumbnail, except its URL is declared nullable.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

@Keep
data class ThumbnailX(
    val height: Int,
    val type: String,
    val url: String?,
    val width: Int
)
