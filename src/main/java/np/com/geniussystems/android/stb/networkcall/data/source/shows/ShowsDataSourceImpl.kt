/*
 * Implements the shows contract by passing the configuration's reseller, subscriber and set-top
 * box ids to the client API service, switching to Dispatchers.IO for the call.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.shows

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

internal class ShowsDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService,
) : ShowsDataSource {

    override suspend fun getShowsList(entity: ConfigEntity): Result<List<SyvoBexCategoryItem>> {
        // The service's Result comes back unchanged, with no mapping or error handling added here.
        return withContext(Dispatchers.IO) {
            apiService.getShowsList(
                entity.resellerId, entity.subscriberId, entity.stbId
            )
        }
    }
}
