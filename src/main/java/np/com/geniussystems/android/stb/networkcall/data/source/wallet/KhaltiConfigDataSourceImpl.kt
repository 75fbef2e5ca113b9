/*
 * Supplies the Khalti configuration by delegating straight to the client-api-service ApiService,
 * adding no parameters, caching or mapping, so the Result comes back exactly as the service
 * returns it.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.wallet

import javax.inject.Inject
import javax.inject.Named
import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.KhaltiConfigModel
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class KhaltiConfigDataSourceImpl @Inject constructor(@Named("client-api-service") private val apiService: ApiService) : KhaltiConfigDataSource {
    override suspend fun getKhaltiConfig(): Result<KhaltiConfigModel> {
        return apiService.getKhaltiConfig()
    }
}
