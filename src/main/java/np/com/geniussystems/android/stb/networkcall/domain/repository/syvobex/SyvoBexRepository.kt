package np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexResult
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Trailer
import np.com.geniussystems.android.stb.networkcall.data.model.config.ContinueWatchingModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface SyvoBexRepository {
    /**
     * Takes accessToken and accessKey as well as configEntity.
     */
    suspend fun getSyvoBexCategoryDetail(accessToken: String, accessKey: String, configEntity: ConfigEntity): Result<CategoryDetailModel>
    /**
     * Unlike the other calls here, this returns SyvoBexResult unwrapped rather than in a Result.
     * step is an Int, while drama calls pass step as a String.
     */
    suspend fun getSyvoBexData(configEntity: ConfigEntity, step: Int): SyvoBexResult
    suspend fun getSyvoBexContentTrailer(configEntity: ConfigEntity, accessKey: String): Result<List<Trailer>>

    /**
     * Retrieves the Continue Watching configuration.
     * 
     * @return Result containing ContinueWatchingModel
     */
    suspend fun getSyvoBexContinueWatchingConfig(): Result<ContinueWatchingModel>
}
