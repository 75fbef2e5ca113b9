/*
 * Supplies featured banners to domain callers by delegating to an injected
 * FeaturedBannerDataSource.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.banner.FeaturedBannerModel
import np.com.geniussystems.android.stb.networkcall.data.source.banner.FeaturedBannerDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.FeaturedBannerRepository

class FeaturedBannerRepositoryImpl @Inject constructor(
    private val featuredBannerDataSource: FeaturedBannerDataSource
) : FeaturedBannerRepository {

    override suspend fun getFeaturedBanner(
        configEntity: ConfigEntity
    ) : Result<List<FeaturedBannerModel>> {
        // The banner list comes from the data source's getSearchShowcase call, and its Result,
        // including any failure or empty list, reaches the caller unchanged.
        return featuredBannerDataSource.getSearchShowcase(configEntity)
    }
}
