/*
 * Supplies the payment configuration by delegating to the ApiService bound under the name
 * client-api-service.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.config

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.config.PaymentConfigModel
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class PaymentConfigDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) : PaymentConfigDataSource {

    /**
     * Runs on the caller's dispatcher, with no IO switch as in the drama source, and hands back
     * the ApiService Result unchanged.
     */
    override suspend fun getPaymentConfig(): Result<PaymentConfigModel> =
        apiService.getPaymentConfig()
}
