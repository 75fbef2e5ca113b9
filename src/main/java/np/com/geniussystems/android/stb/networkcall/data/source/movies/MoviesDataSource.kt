/*
 * Declares a suspend call that returns the movie category list for a ConfigEntity, wrapped in a
 * Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.movies

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface MoviesDataSource {
    suspend fun getMoviesList(configEntity: ConfigEntity): Result<List<SyvoBexCategoryItem>>
}
