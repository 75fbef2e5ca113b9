/*
 * Suspending contract that loads a film strip from the given URL, sending the supplied auth token.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.film_strip

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.film_strip.FilmStripModel

interface FilmStripRepository {
    suspend fun getFilmStrip(stripUrl: String, authToken: String): Result<FilmStripModel>
}
