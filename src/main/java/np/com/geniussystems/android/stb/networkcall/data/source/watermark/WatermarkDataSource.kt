/*
 * Declares a suspendable watermark fetch that takes a subscriber name alongside the ConfigEntity
 * and returns a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.watermark

import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.watermark.WatermarkModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface WatermarkDataSource {
    suspend fun getWatermark(entity: ConfigEntity, subscriberName: String): Result<WatermarkModel>
}
