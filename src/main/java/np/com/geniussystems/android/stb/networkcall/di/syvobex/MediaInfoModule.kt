/*
 * Wires media-info lookups into the app-wide Hilt graph as three linked providers. The ApiService
 * named "client-api-service" becomes a MediaInfoDataSourceImpl. That data source feeds
 * MediaInfoRepositoryImpl, and the repository together with KeyProvider feeds GetMediaInfoUseCase.
 * Dagger resolves each step from the previous provider's return type. Because nothing is scoped,
 * each consumer of the use case triggers construction of a fresh data source and repository
 * beneath it.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.MediaInfoRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.media_info.MediaInfoDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.media_info.MediaInfoDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.media_info.MediaInfoRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetMediaInfoUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object MediaInfoModule {

    /**
     * Provides MediaInfoDataSource
     *
     * @param apiService
     * @return MediaInfoDataSource
     * */
    @Provides
    fun provideMediaInfoDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): MediaInfoDataSource {
        // Only this provider receives the ApiService; the repository and use case providers take
        // no ApiService parameter.
        return MediaInfoDataSourceImpl(apiService = apiService)
    }

    /**
     * Provides MediaInfoRepository
     *
     * @param mediaInfoDataSource
     * @return MediaInfoRepository
     * */
    @Provides
    fun provideMediaInfoRepository(
        mediaInfoDataSource: MediaInfoDataSource
    ): MediaInfoRepository {
        return MediaInfoRepositoryImpl(
            mediaInfoDataSource = mediaInfoDataSource
        )
    }

    /**
     * Provides GetMediaInfoUseCase
     *
     * @param mediaInfoRepository
     * @param keyProvider
     * @return GetMediaInfoUseCase
     * */
    @Provides
    fun provideMediaInfoUseCase(
        mediaInfoRepository: MediaInfoRepository,
        keyProvider: KeyProvider
    ): GetMediaInfoUseCase {
        // The provider has no scope annotation, so each call builds a new GetMediaInfoUseCase
        // around the repository and KeyProvider it is given.
        return GetMediaInfoUseCase(
            mediaInfoRepository = mediaInfoRepository,
            keyProvider = keyProvider
        )
    }
}
