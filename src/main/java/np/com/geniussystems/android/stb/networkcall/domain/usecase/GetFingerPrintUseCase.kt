/*
 * Fetches fingerprint data by reading a key from the key provider and passing it to the
 * fingerprint repository, whose Result is returned unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.finger_print.FingerPrintModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.fingerPrint.FingerPrintRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetFingerPrintUseCase @Inject constructor(
    private val fingerPrintRepository: FingerPrintRepository, private val keyProvider: KeyProvider
) {
    suspend operator fun invoke(): Result<FingerPrintModel> {
        // The key is read on each call rather than stored, so every request uses what the provider
        // returns at that moment.
        val key = keyProvider.provideConfigEntity()
        return fingerPrintRepository.getFingerPrint(key)
    }
}
