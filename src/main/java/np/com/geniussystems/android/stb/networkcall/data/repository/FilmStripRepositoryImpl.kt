/*
 * Fetches a film strip model for a given URL by delegating to an injected FilmStripDataSource.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.film_strip.FilmStripModel
import np.com.geniussystems.android.stb.networkcall.data.source.film_strip.FilmStripDataSource
import np.com.geniussystems.android.stb.networkcall.domain.repository.film_strip.FilmStripRepository

class FilmStripRepositoryImpl @Inject constructor(
    private val filmStripDataSource: FilmStripDataSource
) : FilmStripRepository {

    override suspend fun getFilmStrip(filmStripUrl: String, authorizationValue: String)
    : Result<FilmStripModel> {
        // Neither the URL nor the authorization value is checked or altered here; both go straight
        // to the data source, whose Result is returned.
        return filmStripDataSource.getFilmStrip(filmStripUrl, authorizationValue)
    }
}
