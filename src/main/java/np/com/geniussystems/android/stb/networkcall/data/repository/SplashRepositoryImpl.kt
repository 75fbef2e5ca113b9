/*
 * Provides splash screen background data by forwarding the configuration entity to an injected
 * splash data source and returning its Result unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.splash.SplashBackgroundModel
import np.com.geniussystems.android.stb.networkcall.data.source.splash.SplashDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.splash.SplashRepository

class SplashRepositoryImpl @Inject constructor(private var splashDataSource: SplashDataSource) :
    SplashRepository {
    /**
     * No fallback background is supplied here when the Result holds a failure.
     */
    override suspend fun getSplashData(entity: ConfigEntity): Result<SplashBackgroundModel> {
        return splashDataSource.getSplashScreenData(entity)
    }

}
