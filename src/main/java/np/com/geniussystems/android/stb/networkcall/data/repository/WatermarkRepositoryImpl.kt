/*
 * Fetches a watermark for the domain layer by forwarding the config entity and an identifier to an
 * injected WatermarkDataSource and returning its Result as it is.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.watermark.WatermarkModel
import np.com.geniussystems.android.stb.networkcall.data.source.watermark.WatermarkDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.watermark.WatermarkRepository

class WatermarkRepositoryImpl @Inject constructor(
    private val watermarkDataSource: WatermarkDataSource
) : WatermarkRepository {

    /**
     * The id is passed on without any checks, so an empty or unknown value reaches the data source
     * untouched.
     */
    override suspend fun getWatermark(entity: ConfigEntity, id: String): Result<WatermarkModel> {
        return watermarkDataSource.getWatermark(entity, id)
    }
}
