/*
 * Forwards wishlist fetch, add and remove requests to the wishlist repository, attaching a config
 * entity from the key provider to each. The three suspend methods share only the injected
 * repository and provider, so they can be called in any order.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.AddWishListParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.RemoveWishlistParams
import np.com.geniussystems.android.stb.networkcall.domain.repository.wishlist.WishlistRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetWishlistUseCase @Inject constructor(
    private var wishlistRepository: WishlistRepository,
    private val keyProvider: KeyProvider
) {
    /**
     * The config entity is requested from the provider on every call and is not cached here, so
     * each request gets whatever the provider currently returns.
     */
    suspend fun getWishlist() = wishlistRepository.getMyWishList(
        keyProvider.provideConfigEntity()
    )

    suspend fun addToWishlist(addWishListParams: AddWishListParams) =
        wishlistRepository.addToMyWishlist(
            keyProvider.provideConfigEntity(),
            addWishListParams
        )

    suspend fun removeFromWishlist(params: RemoveWishlistParams) =
        wishlistRepository.removeFromMyWishlist(
            keyProvider.provideConfigEntity(),
            params
        )


}
