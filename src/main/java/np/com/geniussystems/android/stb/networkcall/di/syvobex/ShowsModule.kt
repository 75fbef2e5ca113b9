/*
 * Provides the shows data path to the app-wide Hilt graph. ShowsDataSourceImpl wraps the
 * ApiService under the "client-api-service" qualifier. ShowsRepositoryImpl wraps that data source,
 * and GetShowsDataUseCase pairs the repository with KeyProvider. Dagger connects the three by
 * return type regardless of their order in the file. No provider carries a scope, so every
 * injection builds fresh instances down the chain.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.ShowsRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.shows.ShowsDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.shows.ShowsDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.shows.ShowsRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetShowsDataUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object ShowsModule {

    /**
     * Provides ShowsDataSource
     *
     * @param apiService
     * @return ShowsDataSource
     * */
    @Provides
    fun provideShowsDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): ShowsDataSource {
        // This is the only place in the shows chain that touches ApiService; the repository and
        // use case providers take no ApiService parameter.
        return ShowsDataSourceImpl(apiService = apiService)
    }

    /**
     * Provides GetShowsDataUseCase
     *
     * @param showsRepository
     * @param keyProvider
     * @return GetShowsDataUseCase
     * */
    @Provides
    fun provideShowsUseCase(
        showsRepository: ShowsRepository,
        keyProvider: KeyProvider
    ): GetShowsDataUseCase {
        return GetShowsDataUseCase(
            showsRepository = showsRepository,
            keyProvider = keyProvider
        )
    }

    /**
     * Provides ShowsRepository
     *
     * @param showsDataSource
     * @return ShowsRepository
     * */
    @Provides
    fun providerShowsRepository(showsDataSource: ShowsDataSource): ShowsRepository {
        // This provider satisfies showsRepository in provideShowsUseCase above. The data source is
        // passed positionally to the constructor's first parameter.
        return ShowsRepositoryImpl(showsDataSource)
    }
}
