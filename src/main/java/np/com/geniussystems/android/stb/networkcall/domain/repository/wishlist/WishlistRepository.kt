/*
 * Declares wishlist operations, each taking a ConfigEntity: fetch the list as a WishlistModel, or
 * add and remove an entry via parameter objects.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.wishlist

import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.AddWishListParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.RemoveWishlistParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.WishlistModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface WishlistRepository {
    suspend fun getMyWishList(config: ConfigEntity): Result<WishlistModel>
    /**
     * Add and remove yield Result<Any?>, carrying no typed payload.
     */
    suspend fun addToMyWishlist(config: ConfigEntity, params: AddWishListParams): Result<Any?>
    suspend fun removeFromMyWishlist(config: ConfigEntity, params: RemoveWishlistParams): Result<Any?>
}
