/*
 * Supplies three independent data-source and repository pairs to the singleton Hilt graph, for
 * Khalti configuration, payment configuration and wallet info. Each pair follows the same route:
 * the ApiService qualified as "client-api-service" is wrapped by a data source, which a repository
 * then wraps. No use case or KeyProvider is built in this module. All six providers are unscoped,
 * so Dagger re-invokes them for every injection.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.KhaltiConfigRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.repository.PaymentConfigRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.repository.WalletInfoRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.config.PaymentConfigDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.config.PaymentConfigDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.data.source.wallet.KhaltiConfigDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.wallet.KhaltiConfigDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.data.source.wallet.WalletDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.wallet.WalletDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.khalti_config.KhaltiConfigRepository
import np.com.geniussystems.android.stb.networkcall.domain.repository.payment_config.PaymentConfigRepository
import np.com.geniussystems.android.stb.networkcall.domain.repository.wallet.WalletInfoRepository
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object WalletInfoModule {

    /**
     * All three data sources share one qualifier, so changing the ApiService bound under this name
     * changes the service used for Khalti, payment and wallet calls together.
     */
    @Provides
    fun provideKhaltiConfigDataSource(@Named("client-api-service") apiService: ApiService): KhaltiConfigDataSource =
        KhaltiConfigDataSourceImpl(apiService)

    @Provides
    fun provideKhaltiConfigRepository(khaltiConfigDataSource: KhaltiConfigDataSource): KhaltiConfigRepository =
        KhaltiConfigRepositoryImpl(khaltiConfigDataSource)

    @Provides
    fun providePaymentConfigDataSource(@Named("client-api-service") apiService: ApiService): PaymentConfigDataSource =
        PaymentConfigDataSourceImpl(apiService)

    @Provides
    fun providePaymentConfigRepository(paymentConfigDataSource: PaymentConfigDataSource): PaymentConfigRepository =
        PaymentConfigRepositoryImpl(paymentConfigDataSource)

    /**
     * The data source type here is WalletDataSource while the repository is WalletInfoRepository;
     * the names differ, but the two providers link purely through these types.
     */
    @Provides
    fun provideWalletInfoDataSource(@Named("client-api-service") apiService: ApiService): WalletDataSource =
        WalletDataSourceImpl(apiService)

    @Provides
    fun providerWalletInfoRepository(
        walletDataSource: WalletDataSource
    ): WalletInfoRepository =
        WalletInfoRepositoryImpl(walletDataSource)

}
