/*
 * Implements WishlistDataSource by forwarding each call to the injected ApiService. It takes the
 * reseller, subscriber and STB ids from ConfigEntity, passes them as named arguments, and hands
 * any params through unchanged. Nothing is cached or transformed, so the Result returned is
 * whatever ApiService produced.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.wishlist

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.AddWishListParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.RemoveWishlistParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.WishlistModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

/**
 * The named qualifier binds the client-api-service singleton from SyvoBexModule, whose OkHttp
 * client runs RequestInterceptor on its requests.
 */
class WishlistDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) : WishlistDataSource {

    override suspend fun getMyWishlist(entity: ConfigEntity): Result<WishlistModel> {
        return apiService.getMyWishlist(
            resellerId = entity.resellerId,
            subscriberId = entity.subscriberId,
            stbId = entity.stbId
        )
    }

    override suspend fun addToMyWishlist(
        entity: ConfigEntity,
        params: AddWishListParams
    ): Result<Any?> {
        return apiService.addToMyWishlist(
            resellerId = entity.resellerId,
            subscriberId = entity.subscriberId,
            stbId = entity.stbId,
            params = params
        )
    }

    /**
     * All three methods read the same id triple; any change to how ids come out of ConfigEntity
     * has to be made in all three.
     */
    override suspend fun removeFromMyWishlist(entity: ConfigEntity, params: RemoveWishlistParams): Result<Any?> {
        return apiService.removeFromMyWishlist(
            resellerId = entity.resellerId,
            subscriberId = entity.subscriberId,
            stbId = entity.stbId,
            params = params
        )
    }
}
