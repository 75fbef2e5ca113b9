/*
 * Contract for loading a film strip model by id and name, suspending and returning a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.film_strip

import np.com.geniussystems.android.stb.networkcall.data.model.film_strip.FilmStripModel

interface FilmStripDataSource {
    suspend fun getFilmStrip(
        id: String,
        name: String
    ): Result<FilmStripModel>
}
