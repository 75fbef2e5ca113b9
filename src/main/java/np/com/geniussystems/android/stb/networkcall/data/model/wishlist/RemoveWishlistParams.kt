/*
 * Wraps a numeric content id, which is serialized under the JSON key content_id.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.wishlist

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RemoveWishlistParams(
    @SerializedName("content_id")
    val contentId: Int
)
