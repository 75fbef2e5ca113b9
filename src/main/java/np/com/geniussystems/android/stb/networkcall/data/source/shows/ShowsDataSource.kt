/*
 * Declares the contract for loading the shows list as category items from a device configuration
 * entity.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.shows

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface ShowsDataSource {
    suspend fun getShowsList(entity: ConfigEntity): Result<List<SyvoBexCategoryItem>>

}
