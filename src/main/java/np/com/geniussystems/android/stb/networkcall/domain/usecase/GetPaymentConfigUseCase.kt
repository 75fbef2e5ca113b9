/*
 * Wraps the repository's payment configuration fetch as an invokable use case.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.config.PaymentConfigModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.payment_config.PaymentConfigRepository

class GetPaymentConfigUseCase @Inject constructor(private val paymentConfigRepository: PaymentConfigRepository) {

    /**
     * No config entity is fetched first; the repository's Result passes through unchanged.
     */
    suspend operator fun invoke(): Result<PaymentConfigModel> = paymentConfigRepository.getPaymentConfig()
}
