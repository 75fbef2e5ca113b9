/*
 * Holds a thumbnail's URL, width, height and type, all declared non-null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

@Keep
data class Thumbnail(
    val url: String,
    val width: Int,
    val height: Int,
    val type: String
)
