/*
 * Connects the wishlist feature to the singleton Hilt graph in three steps: the
 * "client-api-service" ApiService builds WishlistDataSourceImpl, that builds
 * WishlistRepositoryImpl, and the repository with a KeyProvider builds GetWishlistUseCase. Each
 * step is unscoped, so Dagger constructs the whole chain again for every injection of the use
 * case.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.WishlistRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.wishlist.WishlistDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.wishlist.WishlistDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.wishlist.WishlistRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWishlistUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object WishlistModule {

    @Provides
    fun provideWishlistDataSource(@Named("client-api-service") apiService: ApiService): WishlistDataSource =
        WishlistDataSourceImpl(apiService)

    @Provides
    fun provideWishlistRepository(wishlistDataSource: WishlistDataSource): WishlistRepository =
        WishlistRepositoryImpl(wishlistDataSource)

    @Provides
    fun provideWishlistUseCase(
        wishlistRepository: WishlistRepository,
        keyProvider: KeyProvider
    ): GetWishlistUseCase =
        GetWishlistUseCase(wishlistRepository, keyProvider)


}
