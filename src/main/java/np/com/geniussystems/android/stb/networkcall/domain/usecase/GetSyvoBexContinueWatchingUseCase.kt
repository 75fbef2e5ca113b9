/*
 * Fetches the continue-watching configuration from the SyvoBex repository, with no key lookup and
 * no arguments.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.config.ContinueWatchingModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository

class GetSyvoBexContinueWatchingUseCase @Inject constructor(private var syvoBexRepository: SyvoBexRepository) {
    /**
     * A successful Result may hold null, which callers must handle.
     */
    suspend operator fun invoke(): Result<ContinueWatchingModel?> {
        return syvoBexRepository.getSyvoBexContinueWatchingConfig()
    }
}
