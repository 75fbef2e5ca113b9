/*
 * Suspending contract that loads the splash background model for the given ConfigEntity, wrapped
 * in Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.splash

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.splash.SplashBackgroundModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface SplashRepository {
    suspend fun getSplashData(config: ConfigEntity): Result<SplashBackgroundModel>
}
