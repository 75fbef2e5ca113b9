/*
 * Declares the contract for fetching splash screen background data for the device described by a
 * configuration entity.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.splash

import np.com.geniussystems.android.stb.networkcall.data.model.splash.SplashBackgroundModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface SplashDataSource {
    suspend fun getSplashScreenData(entity: ConfigEntity): Result<SplashBackgroundModel>

}
