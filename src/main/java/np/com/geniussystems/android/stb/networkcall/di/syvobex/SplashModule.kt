/*
 * Wires the splash feature into the app-wide Hilt graph as a chain: the ApiService qualified as
 * "client-api-service" feeds SplashDataSourceImpl, that data source feeds SplashRepositoryImpl,
 * and the repository together with a KeyProvider builds GetSplashUseCase. None of the providers
 * carries a scope, so Dagger calls them again for each injection.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.SplashRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.splash.SplashDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.splash.SplashDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.splash.SplashRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSplashUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object SplashModule {

    @Provides
    fun provideSplashDataSource(@Named("client-api-service") apiService: ApiService): SplashDataSource =
        SplashDataSourceImpl(apiService)

    @Provides
    fun provideSplashRepository(splashDataSource: SplashDataSource): SplashRepository =
        SplashRepositoryImpl(splashDataSource)

    /**
     * KeyProvider is not built here; Dagger supplies it from whatever binding the singleton graph
     * holds for that type.
     */
    @Provides
    fun provideSplashUseCase(
        splashRepository: SplashRepository,
        keyProvider: KeyProvider
    ): GetSplashUseCase =
        GetSplashUseCase(splashRepository, keyProvider)


}
