/*
 * Provides the movies data path to the app-wide Hilt graph. The ApiService under the
 * "client-api-service" qualifier is wrapped by MoviesDataSourceImpl. MoviesRepositoryImpl wraps
 * that data source, and GetMoviesDataUseCase combines the repository with KeyProvider. The
 * use-case provider appears before the repository provider, but Dagger matches by type, so file
 * order has no effect. All three providers are unscoped and build new instances per injection.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.MoviesRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.movies.MoviesDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.movies.MoviesDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.movies.MoviesRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetMoviesDataUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object MoviesModule {

    /**
     * Provides MoviesDataSource
     *
     * @param apiService
     * @return MoviesDataSource
     * */
    @Provides
    fun provideMoviesDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): MoviesDataSource {
        // The qualifier selects the ApiService binding named "client-api-service"; an unqualified
        // ApiService would not satisfy this parameter.
        return MoviesDataSourceImpl(apiService = apiService)
    }

    /**
     * Provides GetMoviesDataUseCase
     *
     * @param moviesRepository
     * @param keyProvider
     * @return GetMoviesDataUseCase
     * */
    @Provides
    fun provideMoviesUseCase(
        moviesRepository: MoviesRepository,
        keyProvider: KeyProvider
    ): GetMoviesDataUseCase {
        return GetMoviesDataUseCase(
            moviesRepository = moviesRepository,
            keyProvider = keyProvider
        )
    }

    /**
     * Provides MoviesRepository
     *
     * @param moviesDataSource
     * @return MoviesRepository
     * */
    @Provides
    fun providerMoviesRepository(moviesDataSource: MoviesDataSource): MoviesRepository {
        // This provider satisfies the moviesRepository parameter of provideMoviesUseCase above.
        // Its argument is positional and goes to the first constructor parameter of
        // MoviesRepositoryImpl.
        return MoviesRepositoryImpl(moviesDataSource)
    }
}
