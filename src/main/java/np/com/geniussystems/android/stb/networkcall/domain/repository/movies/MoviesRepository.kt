/*
 * Suspending contract that loads movie data as a list of category items for the given
 * ConfigEntity, wrapped in Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.movies

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface MoviesRepository {
    suspend fun getMoviesData(config: ConfigEntity): Result<List<SyvoBexCategoryItem>>
}
