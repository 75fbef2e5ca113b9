/*
 * Contract for retrieving the payment configuration as a suspending call whose success or failure
 * comes back as a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.config

import np.com.geniussystems.android.stb.networkcall.data.model.config.PaymentConfigModel

interface PaymentConfigDataSource {
    suspend fun getPaymentConfig(): Result<PaymentConfigModel>
}
