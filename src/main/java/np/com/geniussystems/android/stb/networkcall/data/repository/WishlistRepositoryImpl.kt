/*
 * Adds to, reads and removes from the wishlist by handing each call to one injected
 * WishlistDataSource, with the same config entity and params it received. Nothing is stored or
 * transformed here, so the effects of calls and any order between them depend wholly on the data
 * source.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.AddWishListParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.RemoveWishlistParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.WishlistModel
import np.com.geniussystems.android.stb.networkcall.data.source.wishlist.WishlistDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.wishlist.WishlistRepository

class WishlistRepositoryImpl @Inject constructor(
    private val wishListDataSource: WishlistDataSource
) : WishlistRepository {

    /**
     * The success value is typed Any?, so callers can rely only on success versus failure.
     */
    override suspend fun addToMyWishlist(
        entity: ConfigEntity,
        params: AddWishListParams
    ): Result<Any?> {
        return wishListDataSource.addToMyWishlist(entity, params)
    }

    /**
     * Calls the data source's getMyWishlist, whose name differs from this override only in the
     * case of one letter.
     */
    override suspend fun getMyWishList(entity: ConfigEntity): Result<WishlistModel> {
        return wishListDataSource.getMyWishlist(entity)
    }

    /**
     * Like adding, removal yields an untyped Result, so callers get no wishlist back.
     */
    override suspend fun removeFromMyWishlist(
        entity: ConfigEntity,
        params: RemoveWishlistParams
    ): Result<Any?> {
        return wishListDataSource.removeFromMyWishlist(entity, params)
    }
}
