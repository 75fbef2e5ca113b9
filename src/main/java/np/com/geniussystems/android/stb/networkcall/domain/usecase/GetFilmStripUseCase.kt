/*
 * Forwards an id and a content type to the film strip repository, with no key lookup.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.film_strip.FilmStripModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.film_strip.FilmStripRepository

class GetFilmStripUseCase @Inject constructor(
    private val filmStripRepository: FilmStripRepository
) {
    /**
     * A successful Result may still hold null, so callers must check the value before using it.
     */
    suspend operator fun invoke(id: String, contentType: String): Result<FilmStripModel?> {
        return filmStripRepository.getFilmStrip(id, contentType)
    }
}
