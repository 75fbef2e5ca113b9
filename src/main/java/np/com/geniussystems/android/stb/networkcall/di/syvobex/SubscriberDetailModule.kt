/*
 * Binds the subscriber-detail chain and one fingerprint repository into the singleton Hilt graph.
 * The subscriber path runs from the "client-api-service" ApiService through
 * SubscriberDataSourceImpl and SubscriberRepositoryImpl to GetSubscriberDetailUseCase, which also
 * takes a KeyProvider. Dagger matches providers by return type, so their declaration order here
 * does not matter, and since none is scoped each request gets a new object.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.FingerPrintRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.repository.SubscriberRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint.FingerPrintDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.subscriber.SubscriberDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.subscriber.SubscriberDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.fingerPrint.FingerPrintRepository
import np.com.geniussystems.android.stb.networkcall.domain.repository.subscriber.SubscriberRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberDetailUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object SubscriberDetailModule {

    /**
     * Only the repository is built here; the FingerPrintDataSource it wraps is resolved by Dagger
     * from the bindings held in the same singleton component.
     */
    @Provides
    fun provideFingerSubscriberRepository(fingerPrintDataSource: FingerPrintDataSource): FingerPrintRepository {
        return FingerPrintRepositoryImpl(fingerPrintDataSource)
    }

    @Provides
    fun provideSubscriberDataSource(@Named("client-api-service") apiService: ApiService): SubscriberDataSource =
        SubscriberDataSourceImpl(apiService)

    @Provides
    fun provideSubscriberUsecase(
        subscriberRepository: SubscriberRepository,
        keyProvider: KeyProvider
    ): GetSubscriberDetailUseCase =
        GetSubscriberDetailUseCase(subscriberRepository, keyProvider)

    @Provides
    fun providerSubscriberRepository(
       subscriberDataSource: SubscriberDataSource
    ): SubscriberRepository =
        SubscriberRepositoryImpl(subscriberDataSource)

}
