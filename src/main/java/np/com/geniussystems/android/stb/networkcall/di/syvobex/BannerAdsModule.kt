/*
 * Provides the banner ads chain in the same shape as AdsModule. BannerAdsDataSourceImpl sits over
 * the named ApiService, BannerAdsRepositoryImpl over that source, and BannerAdsUseCaseImpl over
 * the repository plus a KeyProvider. All three providers are unscoped, so of these layers only the
 * ApiService is shared between injections.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.BannerAdsRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.banner.BannerAdsDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.banner.BannerAdsDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.BannerAdsRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.BannerAdsUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.BannerAdsUseCaseImpl
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

/**
 * Provides dependencies for Banner related use cases.
 */
@Module
@InstallIn(SingletonComponent::class)
object BannerAdsModule {

    /**
     * The name must match the singleton binding in SyvoBexModule. Otherwise banner calls would
     * not go through the shared intercepted client.
     */
    @Provides
    fun provideBannerAdsDataSource(
        @Named("client-api-service") apiService: ApiService
    ): BannerAdsDataSource =
        BannerAdsDataSourceImpl(apiService = apiService)

    /**
     * Takes the data source through its interface; Hilt resolves it from the provider above each
     * time a repository is requested.
     */
    @Provides
    fun provideBannerAdsRepository(
        bannerAdsDataSource: BannerAdsDataSource
    ): BannerAdsRepository =
        BannerAdsRepositoryImpl(bannerAdsDataSource = bannerAdsDataSource)

    /**
     * BannerAdsUseCaseImpl names its repository parameter BannerAdsRepository with a capital B, so
     * the named argument here must match that spelling or the call will not compile.
     */
    @Provides
    fun provideBannerAdsUseCase(
        bannerAdsRepository: BannerAdsRepository,
        keyProvider: KeyProvider
    ): BannerAdsUseCase =
        BannerAdsUseCaseImpl(BannerAdsRepository = bannerAdsRepository, keyProvider = keyProvider)
}
