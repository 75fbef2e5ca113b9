/*
 * Suspending contract that loads show data as a list of category items for the given ConfigEntity.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.shows

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface ShowsRepository {
    suspend fun getShowsData(config: ConfigEntity): Result<List<SyvoBexCategoryItem>>
}
