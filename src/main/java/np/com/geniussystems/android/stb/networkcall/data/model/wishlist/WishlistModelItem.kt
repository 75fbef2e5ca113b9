/*
 * One wishlist entry read from JSON by Gson, where @SerializedName maps the snake_case keys and
 * other properties match their key names exactly.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.wishlist

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.ThumbnailX

@Keep
data class WishlistModelItem(
    val casts: List<String>,
    @SerializedName("created_at")
    val createdAt: Any,
    @SerializedName("customer_username")
    val customerUsername: String,
    val directors: List<String>,
    val id: String,
    val name: String,
    @SerializedName("operator_id")
    val operatorId: String,
    @SerializedName("parent_id")
    val parentId: String,
    val provider: Provider,
    val slug: String,
    val type: String,
    val thumbnails: List<ThumbnailX>?,
    val description: String,
    val genres: List<String>?
)
