/*
 * Image URL with a height and a width, used as Provider's logo.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.wishlist

import androidx.annotation.Keep

@Keep
data class Logo(
    val height: Int,
    val url: String,
    val width: Int
)
