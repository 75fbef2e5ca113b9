/*
 * Declares the watermark lookup contract, which takes the ConfigEntity plus a watermark id string
 * and returns Result<WatermarkModel>.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.watermark

import np.com.geniussystems.android.stb.networkcall.data.model.watermark.WatermarkModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface WatermarkRepository {
    suspend fun getWatermark(config: ConfigEntity, watermarkId: String): Result<WatermarkModel>
}
