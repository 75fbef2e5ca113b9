/*
 * Contract for two suspending lookups, a TV show's detail by slug and the list of genre
 * categories, each returning a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.drama

import np.com.geniussystems.android.stb.networkcall.data.model.drama.DramaGenreCategory
import np.com.geniussystems.android.stb.networkcall.data.model.drama.TvShowDetailDto

interface DramaTvShowsDataSource {
    /**
     * All four parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order.
     */
    suspend fun getTvShowDetail(
        resellerId: String,
        subscriber: String,
        stb: String,
        slug: String
    ): Result<TvShowDetailDto>

    suspend fun getTvShowsGenres(
        reseller: String,
        subscriber: String,
        stb: String
    ): Result<List<DramaGenreCategory>>
}
