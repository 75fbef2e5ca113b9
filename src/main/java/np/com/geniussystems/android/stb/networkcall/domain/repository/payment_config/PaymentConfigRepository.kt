/*
 * Suspending contract with no parameters that loads the payment configuration model, wrapped in
 * Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.payment_config

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.config.PaymentConfigModel

interface PaymentConfigRepository {
    suspend fun getPaymentConfig(): Result<PaymentConfigModel>
}
