/*
 * Provides the payment configuration by delegating straight to the injected
 * PaymentConfigDataSource, with no arguments, caching or mapping. Any failure in the returned
 * Result comes from that source.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.config.PaymentConfigModel
import np.com.geniussystems.android.stb.networkcall.data.source.config.PaymentConfigDataSource
import np.com.geniussystems.android.stb.networkcall.domain.repository.payment_config.PaymentConfigRepository

class PaymentConfigRepositoryImpl @Inject constructor(
    private val paymentConfigDataSource: PaymentConfigDataSource
): PaymentConfigRepository {

    override suspend fun getPaymentConfig(): Result<PaymentConfigModel> {
        return paymentConfigDataSource.getPaymentConfig()
    }
}
