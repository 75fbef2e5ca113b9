/*
 * Declares a suspending contract that takes the configuration entity and returns a list of
 * featured banner models.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.banner

import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.banner.FeaturedBannerModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface FeaturedBannerDataSource {

    suspend fun getSearchShowcase(
        entity: ConfigEntity
    ): Result<List<FeaturedBannerModel>>
}
