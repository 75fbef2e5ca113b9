/*
 * Declares a suspending call that takes a whole ConfigEntity and returns the featured banners, or
 * the failure, wrapped in a Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.banner

import np.com.geniussystems.android.stb.networkcall.data.model.banner.FeaturedBannerModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface FeaturedBannerRepository {
    suspend fun getFeaturedBanner(configEntity: ConfigEntity): Result<List<FeaturedBannerModel>>
}
