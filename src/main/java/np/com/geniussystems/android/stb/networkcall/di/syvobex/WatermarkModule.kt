/*
 * Places the watermark feature in the singleton Hilt graph: the ApiService qualified as
 * "client-api-service" builds WatermarkDataSourceImpl, that feeds WatermarkRepositoryImpl, and the
 * repository together with a KeyProvider forms GetWatermarkUseCase. Because none of the providers
 * is scoped, each injection of the use case builds a fresh repository and data source beneath it.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.WatermarkRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.watermark.WatermarkDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.watermark.WatermarkDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.watermark.WatermarkRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWatermarkUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object WatermarkModule {

    @Provides
    fun provideWatermarkDataSource(@Named("client-api-service") apiService: ApiService): WatermarkDataSource =
        WatermarkDataSourceImpl(apiService)

    @Provides
    fun provideWatermarkUseCase(
        watermarkRepository: WatermarkRepository,
        keyProvider: KeyProvider
    ): GetWatermarkUseCase =
        GetWatermarkUseCase(watermarkRepository, keyProvider)

    /**
     * The function name differs from the type it returns; Dagger binds by the WatermarkRepository
     * return type, so renaming the function changes nothing for consumers.
     */
    @Provides
    fun providerWatermarkShowcaseRepository(
        watermarkDataSource: WatermarkDataSource
    ): WatermarkRepository =
        WatermarkRepositoryImpl(watermarkDataSource)

}
