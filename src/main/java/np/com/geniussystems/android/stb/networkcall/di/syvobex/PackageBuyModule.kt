/*
 * Registers the package-purchase chain in the app-wide Hilt graph. PackageBuyDataSourceImpl is
 * built on the ApiService qualified as "client-api-service". PackageBuyRepositoryImpl wraps that
 * data source. The GetPackageBuyUseCase type is bound to a GetPackageBuyUseImpl that takes the
 * repository and KeyProvider. Dagger chains the providers by return type. None is scoped, so every
 * consumer of the use case gets its own freshly built repository and data source.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.PackageBuyRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.package_buy.PackageBuyDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.package_buy.PackageBuyDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_buy.PackageBuyRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageBuyUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageBuyUseImpl
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object PackageBuyModule {

    /**
     * Provides PackageBuyDataSource
     *
     * @param apiService
     * @return PackageBuyDataSource
     * */
    @Provides
    fun providePackageBuyDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): PackageBuyDataSource {
        // The ApiService is passed positionally here, unlike the named arguments used by the other
        // providers in this module.
        return PackageBuyDataSourceImpl(apiService)
    }

    /**
     * Provides PackageBuyRepository
     *
     * @param packageBuyDataSource
     * @return PackageBuyRepository
     * */
    @Provides
    fun providePackageBuyRepository(
        packageBuyDataSource: PackageBuyDataSource
    ): PackageBuyRepository {
        return PackageBuyRepositoryImpl(
            packageBuyDataSource = packageBuyDataSource
        )
    }

    /**
     * Provides GetPackageBuyUseCase
     *
     * @param packageBuyRepository
     * @param keyProvider
     * @return GetPackageBuyUseCase
     * */
    @Provides
    fun providePackageBuyUseCase(
        packageBuyRepository: PackageBuyRepository,
        keyProvider: KeyProvider
    ): GetPackageBuyUseCase {
        // Returning the implementation under the declared GetPackageBuyUseCase type makes
        // GetPackageBuyUseCase the injectable key. A request for GetPackageBuyUseImpl directly is
        // not satisfied by this method.
        return GetPackageBuyUseImpl(
            packageBuyRepository = packageBuyRepository,
            keyProvider = keyProvider
        )
    }
}
