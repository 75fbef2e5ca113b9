/*
 * Wires the offer feature into the app-wide Hilt graph. OfferDataSourceImpl wraps the
 * "client-api-service" ApiService, and OfferRepositoryImpl wraps the data source. The
 * GetOfferUseCase type is satisfied by a GetOfferUseImpl built from the repository and
 * KeyProvider. Consumers therefore inject GetOfferUseCase and never name the implementation class.
 * The providers carry no scope, so each injection creates new objects down the chain.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.OfferRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.offer.OfferDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.offer.OfferDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.offer.OfferRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetOfferUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetOfferUseImpl
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object OfferModule {

    /**
     * Provides OfferDataSource
     *
     * @param apiService
     * @return OfferDataSource
     * */
    @Provides
    fun provideOfferDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): OfferDataSource {
        return OfferDataSourceImpl(apiService = apiService)
    }

    /**
     * Provides OfferRepository
     *
     * @param offerDataSource
     * @return OfferRepository
     * */
    @Provides
    fun provideOfferRepository(
        offerDataSource: OfferDataSource
    ): OfferRepository {
        return OfferRepositoryImpl(
            offerDataSource = offerDataSource
        )
    }

    /**
     * Provides GetOfferUseCase
     *
     * @param offerRepository
     * @param keyProvider
     * @return GetOfferUseCase
     * */
    @Provides
    fun provideOfferUseCase(
        offerRepository: OfferRepository,
        keyProvider: KeyProvider
    ): GetOfferUseCase {
        // The declared return type GetOfferUseCase is the binding key, so requests for
        // GetOfferUseImpl itself are not served by this method. The arguments are positional and
        // must follow the constructor's parameter order.
        return GetOfferUseImpl(offerRepository, keyProvider)
    }
}
