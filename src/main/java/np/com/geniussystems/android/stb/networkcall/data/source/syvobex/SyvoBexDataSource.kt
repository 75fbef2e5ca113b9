/*
 * Declares the four suspending SyvoBex fetches the rest of the app calls. Every fetch except the
 * continue-watching config is keyed by a ConfigEntity. Category loading returns its own result
 * type, while the other three return Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.syvobex

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexResult
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Trailer
import np.com.geniussystems.android.stb.networkcall.data.model.config.ContinueWatchingModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface SyvoBexDataSource {
    /**
     * Category loading reports success, coming-soon and error as SyvoBexResult cases; the other
     * calls wrap their outcome in Result.
     */
    suspend fun getSyvoBexCategories(entity: ConfigEntity, limit: Int): SyvoBexResult
    /**
     * A category is addressed by its id together with its type. The implementation passes both
     * strings through unchanged.
     */
    suspend fun getSyvoBexCategoryDetails(entity: ConfigEntity, categoryId: String, categoryType: String): Result<CategoryDetailModel>
    /**
     * Trailers are looked up by content slug and come back as a list, so one item may yield
     * several trailers or none.
     */
    suspend fun getSyvoBexContentTrailer(entity: ConfigEntity, slug: String): Result<List<Trailer>>
    suspend fun getSyvoBexContinueWatchingConfig(): Result<ContinueWatchingModel>
}
