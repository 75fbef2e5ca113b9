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
     * @param resellerId Reseller of the subscriber
     * @param subscriberId Subscriber the genres are listed for
     * @param stbId Serial of the box
     * @return Result containing the list of DramaGenreCategory
     */
    suspend fun getTvShowsGenres(
        resellerId: String,
        subscriberId: String,
        stbId: String
    ): Result<List<DramaGenreCategory>>

    /**
     * Returns the SyvoBex CategoryDetailModel type, so changes to that model also affect drama
     * details. resellerId stays a String, as in getTvShowsGenres.
     */
    suspend fun getTvShowDetail(
        resellerId: String,
        subscriberId: String,
        stbId: String,
        showId: String
    ): Result<CategoryDetailModel>
}
