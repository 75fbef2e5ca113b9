/*
 * Fulfils the view-more contract by forwarding each request to the ApiService bound under the
 * client-api-service name, adding reseller, subscriber and STB identifiers taken from the
 * ConfigEntity.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.view_more

import javax.inject.Inject
import javax.inject.Named
import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.view_more.ViewMoreModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class ViewMoreDataSourceImpl @Inject constructor(@Named("client-api-service") private val apiService: ApiService) : ViewMoreDataSource {

    override suspend fun getViewMore(
        sectionId: String,
        page: Int,
        filter: String,
        limit: Int,
        entity: ConfigEntity
    ): Result<ViewMoreModel> {
        // An empty filter is sent as null, so a call with filter "" passes null in that position;
        // any non-empty filter goes through unchanged.
        return apiService.getViewMore(entity.resellerId, entity.subscriberId, entity.stbId, sectionId, page, filter.ifEmpty { null }, limit)
    }
}
