package np.com.geniussystems.android.stb.networkcall.domain.repository.banner

import np.com.geniussystems.android.stb.networkcall.data.model.banner.BannerAdModel

/**
 * Repository interface for Banner Advertisement data operations.
 * This interface defines the contract for accessing banner advertisement data
 * and can be implemented by data layer implementations.
 */
interface BannerAdsRepository {
    
    /**
     * Retrieves banner advertisements based on the provided parameters.
     * 
     * @param token The authentication token
     * @param referenceId The reference ID for the user/device
     * @param accessKey The access key for authentication
     * @param tag The type of ads to retrieve
     * @return Result containing list of BannerAdModel on success or exception on failure
     */
    suspend fun getBannerAds(
        token: String,
        referenceId: String,
        accessKey: String,
        tag: String
    ): Result<List<BannerAdModel>>
}
