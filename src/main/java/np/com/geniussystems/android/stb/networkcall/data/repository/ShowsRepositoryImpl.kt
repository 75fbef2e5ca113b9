/*
 * Serves the shows repository by delegating to an injected shows data source and handing back its
 * Result of category items as is.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.data.source.shows.ShowsDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.shows.ShowsRepository

class ShowsRepositoryImpl @Inject constructor(private var showsDataSource: ShowsDataSource) :
    ShowsRepository {
    /**
     * The list is not filtered, sorted or copied here.
     */
    override suspend fun getShowsData(entity: ConfigEntity): Result<List<SyvoBexCategoryItem>> {
        return showsDataSource.getShowsList(entity)
    }
}
