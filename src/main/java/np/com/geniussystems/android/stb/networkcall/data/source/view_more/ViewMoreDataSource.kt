/*
 * Declares the suspendable contract for fetching one page of a section's items, wrapped in a
 * Result around a ViewMoreModel.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.view_more

import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.view_more.ViewMoreModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface ViewMoreDataSource {
    suspend fun getViewMore(sectionId: String, page: Int, filter: String, limit: Int, entity: ConfigEntity): Result<ViewMoreModel>
}
