/*
 * Use case contract that yields banner ads as Result<List<BannerAdModel>>.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import np.com.geniussystems.android.stb.networkcall.data.model.banner.BannerAdModel

interface BannerAdsUseCase {
    suspend operator fun invoke(): Result<List<BannerAdModel>>
}
