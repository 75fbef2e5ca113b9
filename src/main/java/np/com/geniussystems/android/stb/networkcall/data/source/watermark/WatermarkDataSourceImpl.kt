/*
 * Fetches watermark data via the client-api-service ApiService, combining ids from the
 * ConfigEntity with the caller-supplied subscriber name.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.watermark

import javax.inject.Inject
import javax.inject.Named
import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.watermark.WatermarkModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class WatermarkDataSourceImpl @Inject constructor(@Named("client-api-service") private val apiService: ApiService) : WatermarkDataSource {

    override suspend fun getWatermark(entity: ConfigEntity, subscriberName: String): Result<WatermarkModel> {
        // The reseller id is converted to a String here, while the view-more call passes it as is;
        // the subscriber name comes from the parameter, not from entity.subscriberName.
        return apiService.getWatermark(
            entity.resellerId.toString(),
            entity.subscriberId,
            entity.stbId,
            subscriberName
        )
    }
}
