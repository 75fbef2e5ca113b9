/*
 * Registers the view-more feature in the singleton Hilt graph: the "client-api-service" ApiService
 * goes into ViewMoreDataSourceImpl, which goes into ViewMoreRepositoryImpl, and that repository
 * with a KeyProvider builds GetViewMoreUseCase. The use case provider is declared before the
 * repository provider it depends on, which works because Dagger resolves dependencies by type, not
 * by position.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.ViewMoreRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.view_more.ViewMoreDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.view_more.ViewMoreDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.view_more.ViewMoreRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetViewMoreUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object ViewMoreModule {

    @Provides
    fun provideViewMoreDataSource(@Named("client-api-service") apiService: ApiService): ViewMoreDataSource =
        ViewMoreDataSourceImpl(apiService)

    @Provides
    fun provideViewMoreUsecase(
        viewMoreRepository: ViewMoreRepository,
        keyProvider: KeyProvider
    ): GetViewMoreUseCase =
        GetViewMoreUseCase(viewMoreRepository, keyProvider)

    /**
     * Unscoped, so each consumer of ViewMoreRepository gets its own instance and, through it, its
     * own data source.
     */
    @Provides
    fun providerViewMoreRepository(
        viewMoreDataSource: ViewMoreDataSource
    ): ViewMoreRepository =
        ViewMoreRepositoryImpl(viewMoreDataSource)

}
