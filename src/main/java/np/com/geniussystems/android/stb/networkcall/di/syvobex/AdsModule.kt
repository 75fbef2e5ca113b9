/*
 * Builds the ads stack as data source, then repository, then AdsUseCaseImpl. Each provider takes
 * the previous layer's interface, so Hilt resolves them in that order. The use case also takes a
 * KeyProvider, which SyvoBexModule supplies as a new KeyProviderImpl over the singleton
 * ConfigService and DrmService.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.AdsRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.ads.AdsDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.ads.AdsDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.ads.AdsRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.AdsUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.AdsUseCaseImpl
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

/**
 * Provides dependencies for Ads related use cases.
 */
@Module
@InstallIn(SingletonComponent::class)
object AdsModule {

    /**
     * The qualifier selects the singleton service from SyvoBexModule. Everything this module
     * builds is unscoped and is created again for each injection.
     */
    @Provides
    fun provideAdsDataSource(
        @Named("client-api-service") apiService: ApiService
    ): AdsDataSource =
        AdsDataSourceImpl(apiService = apiService)

    /**
     * Depends only on the AdsDataSource interface, so replacing AdsDataSourceImpl needs a change
     * in the provider above and nowhere else.
     */
    @Provides
    fun provideAdsRepository(
        adsDataSource: AdsDataSource
    ): AdsRepository = AdsRepositoryImpl(adsDataSource = adsDataSource)

    /**
     * Because this provider is unscoped, every injection gets its own KeyProviderImpl as well as
     * its own use case.
     */
    @Provides
    fun provideAdsUseCase(
        adsRepository: AdsRepository,
        keyProvider: KeyProvider
    ): AdsUseCase = AdsUseCaseImpl(adsRepository = adsRepository, keyProvider = keyProvider)
}
