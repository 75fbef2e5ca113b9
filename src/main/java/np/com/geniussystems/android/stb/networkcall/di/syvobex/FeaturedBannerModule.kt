/*
 * Assembles the featured-banner dependencies for the app-wide Hilt graph as a chain. The
 * ApiService bound under the "client-api-service" name goes into FeaturedBannerDataSourceImpl.
 * That data source goes into FeaturedBannerRepositoryImpl, and the repository plus KeyProvider
 * build GetFeaturedBannerUseCase. Dagger links each parameter to a provider by its type and
 * qualifier, so the order of methods in the file does not matter. None of the providers carries a
 * scope annotation, so each injection point gets newly built objects.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.FeaturedBannerRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.banner.FeaturedBannerDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.banner.FeaturedBannerDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.FeaturedBannerRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFeaturedBannerUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object FeaturedBannerModule {
    @Provides
    fun provideFeaturedBannerDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): FeaturedBannerDataSource {
        return FeaturedBannerDataSourceImpl(apiService = apiService)
    }

    @Provides
    fun provideFeaturedBannerUseCase(
        featuredBannerRepository: FeaturedBannerRepository,
        keyProvider: KeyProvider
    ): GetFeaturedBannerUseCase {
        // Dagger fills featuredBannerRepository from providerFeaturedBannerRepository below,
        // matched by return type and not by method name.
        return GetFeaturedBannerUseCase(
            featuredBannerRepository = featuredBannerRepository,
            keyProvider = keyProvider
        )
    }

    /**
     * Provides FeaturedBannerRepository
     *
     * @param featuredBannerDataSource
     * @return FeaturedBannerRepository
     * */
    @Provides
    fun providerFeaturedBannerRepository(
        featuredBannerDataSource: FeaturedBannerDataSource
    ): FeaturedBannerRepository {
        return FeaturedBannerRepositoryImpl(featuredBannerDataSource = featuredBannerDataSource)
    }
}
