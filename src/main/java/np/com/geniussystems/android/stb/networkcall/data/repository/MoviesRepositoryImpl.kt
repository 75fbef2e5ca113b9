/*
 * Fetches the list of movie categories by handing the config to an injected MoviesDataSource and
 * returning its Result as is, success or failure.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.data.source.movies.MoviesDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.movies.MoviesRepository

class MoviesRepositoryImpl @Inject constructor(
    private var moviesDataSource: MoviesDataSource
) : MoviesRepository {

    /**
     * No result is cached here, so every call reaches the data source again and may return
     * different categories each time.
     */
    override suspend fun getMoviesData(configEntity: ConfigEntity): Result<List<SyvoBexCategoryItem>> {
        return moviesDataSource.getMoviesList(configEntity)
    }
}
