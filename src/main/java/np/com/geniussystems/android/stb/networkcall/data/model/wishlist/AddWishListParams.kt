/*
 * Carries a content item's metadata, provider and thumbnails for a wishlist addition.
 * SerializedName maps snake_case keys such as created_at and parent_id.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.wishlist

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.ThumbnailX

@Keep
data class AddWishListParams(
    val casts: List<String>,
    @SerializedName("created_at")
    val createdAt: String,
    val directors: List<String>,
    val id: String,
    val name: String,
    @SerializedName("parent_id")
    val parentId: String,
    @SerializedName("play_episodes")
    val playEpisodes: String,
    val provider: Provider,
    val slug: String,
    val type: String,
    val thumbnails: List<ThumbnailX>,
    val description: String,
    val genres: List<String>
)
