/*
 * Fetches a paged view-more listing by handing every argument to an injected view-more data source
 * and returning its Result unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.view_more.ViewMoreModel
import np.com.geniussystems.android.stb.networkcall.data.source.view_more.ViewMoreDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.view_more.ViewMoreRepository

class ViewMoreRepositoryImpl @Inject constructor(
    private val viewMoreDataSource: ViewMoreDataSource
) : ViewMoreRepository {
    /**
     * Page, limit and sort order are passed through without range checks, so zero, negative or
     * unknown values reach the data source as given.
     */
    override suspend fun getViewMore(
        category: String,
        page: Int,
        sortOrder: String,
        limit: Int,
        entity: ConfigEntity
    ): Result<ViewMoreModel> {
        return viewMoreDataSource.getViewMore(category, page, sortOrder, limit, entity)
    }
}
