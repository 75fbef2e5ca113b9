/*
 * Provides drama TV show data through a singleton repository over the concrete
 * DramaTvShowsDataSourceImpl. Show details are converted into CategoryDetailModel, the same type
 * the SyvoBex repository returns for category details, while genre lists pass through unconverted.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import javax.inject.Singleton

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.drama.DramaGenreCategory
import np.com.geniussystems.android.stb.networkcall.data.model.drama.toCategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.source.drama.DramaTvShowsDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.drama.DramaTvShowsRepository

/**
 * The constructor asks for the implementation class rather than an interface, so a different data
 * source can only be substituted by changing this constructor.
 */
@Singleton
class DramaTvShowsRepositoryImpl @Inject constructor(
    private val dramaTvShowsDataSource: DramaTvShowsDataSourceImpl
) : DramaTvShowsRepository {
    
    /**
     * Get TV show details - converts TvShowDetailDto to CategoryDetailModel
     */
    override suspend fun getTvShowDetail(
        tvShowId: String,
        mac: String,
        device: String,
        deviceId: String
    ): Result<CategoryDetailModel> {
        // Result.map runs the conversion only on success and keeps a failure's exception, but an
        // exception thrown inside toCategoryDetailModel is not caught by map.
        return dramaTvShowsDataSource.getTvShowDetail(tvShowId, mac, device, deviceId)
            .map { dramaTvShow -> dramaTvShow.toCategoryDetailModel() }
    }
    
    /**
     * Get TV show genres
     */
    override suspend fun getTvShowsGenres(
        genreBaseUrl: String,
        mac: String,
        tvShowServerUrl: String
    ): Result<List<DramaGenreCategory>> {
        return dramaTvShowsDataSource.getTvShowsGenres(genreBaseUrl, mac, tvShowServerUrl)
    }
}
