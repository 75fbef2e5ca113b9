package np.com.geniussystems.android.stb.networkcall.domain.repository.drama

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.drama.DramaGenreCategory

/**
 * Repository interface defining Drama TV Shows operations contract.
 * This interface defines what operations are available without providing implementation.
 */
interface DramaTvShowsRepository {
    
    /**
     * Get the TV show genre categories
     * 
     * @param step Step parameter of the request
     * @param accessToken Access token for API authentication
     * @param accessKey Access key for API authentication
     * @return Result containing the list of DramaGenreCategory
     */
    suspend fun getTvShowsGenres(
        step: String,
        accessToken: String,
        accessKey: String
    ): Result<List<DramaGenreCategory>>

    /**
     * Returns the SyvoBex CategoryDetailModel type, so changes to that model also affect drama
     * details. step stays a String, as in getTvShowsGenres.
     */
    suspend fun getTvShowDetail(
        step: String,
        accessToken: String,
        accessKey: String,
        hid: String
    ): Result<CategoryDetailModel>
}
