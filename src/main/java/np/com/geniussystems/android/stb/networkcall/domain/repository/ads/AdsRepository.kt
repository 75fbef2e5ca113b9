package np.com.geniussystems.android.stb.networkcall.domain.repository.ads

import np.com.geniussystems.android.stb.networkcall.data.model.ads.AdsModel

/**
 * Repository interface for Advertisement data operations.
 * This interface defines the contract for accessing advertisement data
 * and can be implemented by data layer implementations.
 */
interface AdsRepository {
    
    /**
     * Retrieves advertisements based on the provided parameters.
     * 
     * @param accessToken The access token for authentication
     * @param accessKey The access key for authentication
     * @param hierarchy The hierarchy parameter for ad targeting
     * @param step The step parameter for ad sequencing
     * @return Result containing AdsModel on success or exception on failure
     */
    suspend fun getAds(
        accessToken: String, 
        accessKey: String,
        hierarchy: String,
        step: String
    ): Result<AdsModel>
}
