/*
 * Wires the Btbn chain for Hilt. The named ApiService feeds BtbnDataSourceImpl, that source feeds
 * BtbnRepositoryImpl, and the repository feeds GetBtbnUseCase. None of the providers carries a
 * scope annotation, so each injection builds a new instance of each layer, while the ApiService
 * underneath stays the one singleton.
 */
package np.com.geniussystems.android.stb.networkcall.di.btbn

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.BtbnRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.btbn.BtbnDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.btbn.BtbnDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.btbn.BtbnRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBtbnUseCase
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object BtbnModule {

    /**
     * Keep this qualifier so the singleton client-api-service from SyvoBexModule is the one
     * injected.
     */
    @Provides
    fun provideBtbnDataSource(
        @Named("client-api-service") apiService: ApiService
    ): BtbnDataSource {
        return BtbnDataSourceImpl(
            apiService = apiService
        )
    }

    @Provides
    fun provideBtbnRepository(
        btbnDataSource: BtbnDataSource
    ): BtbnRepository {
        return BtbnRepositoryImpl(
            btbnDataSource = btbnDataSource
        )
    }

    /**
     * Injecting GetBtbnUseCase also resolves BtbnRepository and BtbnDataSource through the two
     * providers above.
     */
    @Provides
    fun provideBtnUsecase(btbnRepository: BtbnRepository): GetBtbnUseCase {
        return GetBtbnUseCase(btbnRepository)
    }

}
