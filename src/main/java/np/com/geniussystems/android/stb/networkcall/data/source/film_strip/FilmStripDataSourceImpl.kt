/*
 * Implements the film strip source by delegating to ApiService's getFilmStrip with the id and
 * passing its Result straight back.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.film_strip

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.film_strip.FilmStripModel
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class FilmStripDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService,
) : FilmStripDataSource {
    override suspend fun getFilmStrip(
        id: String,
        name: String
    ): Result<FilmStripModel> {
        // The ApiService Result is returned as is.
        return apiService.getFilmStrip(
            id
        )
    }
}
