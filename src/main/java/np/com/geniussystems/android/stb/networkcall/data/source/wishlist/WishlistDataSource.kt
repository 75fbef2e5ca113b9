/*
 * Declares three suspending wishlist operations. Each takes a ConfigEntity that identifies the
 * caller and returns a Result, so callers handle failure through that value.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.wishlist

import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.AddWishListParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.RemoveWishlistParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.WishlistModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface WishlistDataSource {

    /**
     * Reads the wishlist for the subscriber and device that entity describes.
     */
    suspend fun getMyWishlist(
        entity: ConfigEntity
    ): Result<WishlistModel>

    /**
     * Add and remove both return Result<Any?>, so success carries no typed payload that callers
     * can rely on.
     */
    suspend fun addToMyWishlist(
        entity: ConfigEntity, params: AddWishListParams
    ): Result<Any?>

    suspend fun removeFromMyWishlist(
        entity: ConfigEntity, params: RemoveWishlistParams
    ): Result<Any?>
}
