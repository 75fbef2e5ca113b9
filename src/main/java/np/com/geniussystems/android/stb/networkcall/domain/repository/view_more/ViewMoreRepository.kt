package np.com.geniussystems.android.stb.networkcall.domain.repository.view_more

import np.com.geniussystems.android.stb.networkcall.data.model.view_more.ViewMoreModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface ViewMoreRepository {
    /**
     * offset is passed as a String while limit is an Int.
     */
    suspend fun getViewMore(
        categoryId: String,
        limit: Int,
        offset: String,
        id: Int,
        config: ConfigEntity
    ): Result<ViewMoreModel>
}
