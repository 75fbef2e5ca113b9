/*
 * Assembles DRM token retrieval for Hilt. The named ApiService goes into DrmTokenDataSourceImpl,
 * that source into DrmRepositoryImpl, and the repository together with a KeyProvider into
 * GetDrmTokenUseCase. Every provider here is unscoped, so each injection of the use case builds a
 * fresh repository and data source over the one shared ApiService.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.DrmRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.drm.DrmTokenDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.drm.DrmTokenDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.drm.DrmRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetDrmTokenUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object DrmTokenModule {

    /**
     * Without the qualifier Hilt would look for an unqualified ApiService binding, which none of
     * these modules provides.
     */
    @Provides
    fun providerDrmTokenDataSource(
        @Named("client-api-service")  apiService: ApiService
    ): DrmTokenDataSource {
        return DrmTokenDataSourceImpl(
            apiService = apiService
        )
    }

    /**
     * Needs only the DrmTokenDataSource interface, which the provider above supplies.
     */
    @Provides
    fun provideDrmTokenRepository(
        drmTokenDataSource: DrmTokenDataSource
    ): DrmRepository {
        return DrmRepositoryImpl(
            drmTokenDataSource = drmTokenDataSource
        )
    }

    /**
     * The use case gets its own unscoped KeyProviderImpl, backed by the singleton ConfigService
     * and DrmService from SyvoBexModule.
     */
    @Provides
    fun provideDrmTokenUseCase(
        drmRepository: DrmRepository,
        keyProvider: KeyProvider
    ): GetDrmTokenUseCase {
        return GetDrmTokenUseCase(
            drmRepository = drmRepository,
            keyProvider = keyProvider
        )
    }
}
