package np.com.geniussystems.android.stb.networkcall.data.source.drama

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import np.com.geniussystems.android.stb.networkcall.data.model.drama.DramaGenreCategory
import np.com.geniussystems.android.stb.networkcall.data.model.drama.TvShowDetailDto
import np.com.geniussystems.android.stb.networkcall.service.ApiService

/**
 * Both calls switch to Dispatchers.IO, whatever dispatcher the caller uses, and return the
 * ApiService Result unchanged. Arguments are forwarded in the same order they arrive.
 */
class DramaTvShowsDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) : DramaTvShowsDataSource {
    override suspend fun getTvShowDetail(
        resellerId: String,
        subscriber: String,
        stb: String,
        slug: String
    ): Result<TvShowDetailDto> =
        withContext(Dispatchers.IO) {
            apiService.getTvShowDetail(resellerId, subscriber, stb, slug)
        }

    override suspend fun getTvShowsGenres(
        reseller: String,
        subscriber: String,
        stb: String
    ): Result<List<DramaGenreCategory>> =
        withContext(Dispatchers.IO) {
            apiService.getTvShowsGenres(reseller, subscriber, stb)
        }
}
