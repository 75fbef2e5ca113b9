/*
 * Fetches splash data from the client API service on Dispatchers.IO and returns its Result as is.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.splash

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import np.com.geniussystems.android.stb.networkcall.data.model.splash.SplashBackgroundModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

internal class SplashDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService,
) : SplashDataSource {

    override suspend fun getSplashScreenData(entity: ConfigEntity): Result<SplashBackgroundModel> {
        return withContext(Dispatchers.IO) {
            // The reseller id is passed as a string here, while the shows call passes it
            // unconverted, and "cine-plus" is sent as a fixed fourth argument.
            apiService.fetchSplashData(entity.resellerId.toString(), entity.subscriberId, entity.stbId, "cine-plus")
        }
    }
}
