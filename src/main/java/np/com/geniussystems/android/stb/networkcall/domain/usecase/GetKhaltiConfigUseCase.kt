/*
 * Fetches the Khalti configuration by calling its repository with no arguments and no key lookup.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.KhaltiConfigModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.khalti_config.KhaltiConfigRepository

class GetKhaltiConfigUseCase @Inject constructor(private val khaltiConfigRepository: KhaltiConfigRepository) {
    /**
     * Returns the repository's Result unchanged, success or failure.
     */
    suspend operator fun invoke(): Result<KhaltiConfigModel> {
        return khaltiConfigRepository.getKhaltiConfig()
    }
}
