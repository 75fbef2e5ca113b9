/*
 * Implements the movie list fetch by calling the named ApiService on the IO dispatcher. It passes
 * the config's reseller, subscriber and STB ids, in that order.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.movies

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class MoviesDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) : MoviesDataSource {
    /**
     * withContext runs the service call on Dispatchers.IO and hands the service's Result back to
     * the caller's context.
     */
    override suspend fun getMoviesList(syvoBexEntity: ConfigEntity): Result<List<SyvoBexCategoryItem>> =
        withContext(Dispatchers.IO) {
            apiService.getMoviesList(
                syvoBexEntity.resellerId,
                syvoBexEntity.subscriberId,
                syvoBexEntity.stbId
            )
        }
}
