/*
 * Builds the film-strip chain for the app-wide Hilt graph. The "client-api-service" ApiService
 * goes into FilmStripDataSourceImpl, that into FilmStripRepositoryImpl, and that into
 * GetFilmStripUseCase. The use case here takes only the repository, with no KeyProvider. The
 * providers are unscoped, so every request builds fresh instances.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.FilmStripRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.film_strip.FilmStripDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.film_strip.FilmStripDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.film_strip.FilmStripRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFilmStripUseCase
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object FilmStripModule {
    @Provides
    fun provideFilmStripDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): FilmStripDataSource {
        return FilmStripDataSourceImpl(apiService = apiService)
    }

    /**
     * This provider is declared before the repository provider, yet Dagger still resolves
     * filmStripRepository from providerFilmStripRepository by its return type.
     */
    @Provides
    fun provideFilmStripUseCase(
        filmStripRepository: FilmStripRepository
    ): GetFilmStripUseCase {
        return GetFilmStripUseCase(filmStripRepository)
    }

    /**
     * Provides FilmStripRepository
     *
     * @param filmStripDataSource
     * @return FilmStripRepository
     * */
    @Provides
    fun providerFilmStripRepository(filmStripDataSource: FilmStripDataSource): FilmStripRepository {
        // The argument is positional, so it binds to the first constructor parameter of
        // FilmStripRepositoryImpl.
        return FilmStripRepositoryImpl(filmStripDataSource)
    }
}
