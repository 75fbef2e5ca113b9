/*
 * Fetches splash background data from the splash repository, passing a config entity obtained from
 * the key provider on every call.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.splash.SplashBackgroundModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.splash.SplashRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetSplashUseCase @Inject constructor(
    private var splashRepository: SplashRepository,
    private var keyProvider: KeyProvider
) {
    /**
     * A named method rather than invoke, so callers write getSplashData(); the Result is returned
     * unchanged.
     */
    suspend fun getSplashData(): Result<SplashBackgroundModel> {
        val configEntity = keyProvider.provideConfigEntity()
        return splashRepository.getSplashData(configEntity)
    }
}
