/*
 * Supplies the fingerprint data source and use case to the app-wide Hilt graph. The data source is
 * built on the ApiService qualified as "client-api-service". The use case combines a
 * FingerPrintRepository with KeyProvider. This module binds no FingerPrintRepository, so Dagger
 * must find that binding in another installed module or compilation fails.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint.FingerPrintDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint.FingerPrintDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.fingerPrint.FingerPrintRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFingerPrintUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object FingerPrintModule {
    /**
     * The provider is unscoped, so each injection builds a new FingerPrintDataSourceImpl around
     * the qualified ApiService.
     */
    @Provides
    fun provideFingerPrintDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): FingerPrintDataSource {
        return FingerPrintDataSourceImpl(apiService = apiService)
    }

    @Provides
    fun provideFingerPrintUsecase(
        fingerPrintRepository: FingerPrintRepository,
        keyProvider: KeyProvider
    ): GetFingerPrintUseCase {
        return GetFingerPrintUseCase(
            fingerPrintRepository = fingerPrintRepository,
            keyProvider = keyProvider
        )
    }
}
