/*
 * Wires search into the app-wide Hilt graph. SearchDataSourceImpl wraps the ApiService qualified
 * as "client-api-service", and SearchRepositoryImpl wraps the data source.
 * GetSearchShowcaseUseCase combines the repository with KeyProvider. The use-case provider is
 * declared before the repository provider, but Dagger resolves by type, so order is irrelevant.
 * The providers are unscoped, so each consumer receives newly built objects at every level.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.SearchRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.search.SearchDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.search.SearchDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.search.SearchRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSearchShowcaseUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object SearchModule {

    /**
     * Provides SearchDataSource
     *
     * @param apiService
     * @return SearchDataSource
     * */
    @Provides
    fun provideSearchShowcaseDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): SearchDataSource {
        // Changing the @Named string would make this parameter look for a different ApiService
        // binding, and the build fails if none exists.
        return SearchDataSourceImpl(apiService = apiService)
    }

    /**
     * Provides GetSearchShowcaseUseCase
     *
     * @param searchRepository
     * @param keyProvider
     * @return GetSearchShowcaseUseCase
     * */
    @Provides
    fun provideSearchUseCase(
        searchRepository: SearchRepository,
        keyProvider: KeyProvider
    ): GetSearchShowcaseUseCase {
        // The searchRepository argument comes from providerSearchShowcaseRepository below, matched
        // by the SearchRepository return type.
        return GetSearchShowcaseUseCase(
            searchRepository = searchRepository,
            keyProvider = keyProvider
        )
    }

    /**
     * Provides SearchRepository
     *
     * @param searchDataSource
     * @return SearchRepository
     * */
    @Provides
    fun providerSearchShowcaseRepository(searchDataSource: SearchDataSource): SearchRepository {
        // The only SearchRepository binding in this module; a second one for the same type would
        // make Dagger report a duplicate binding.
        return SearchRepositoryImpl(
            searchDataSource = searchDataSource
        )
    }
}
