/*
 * Serializable cards that wrap either a full movie model or a lightweight MovieLite.
 */
package np.com.androidtv.ui.movie.models

import java.io.Serializable

import np.com.androidtv.utils.Card
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieModel

class MovieCard : Card(), Serializable {
    var movie: MovieModel? = null

    /**
     * Inner, so creating one needs an enclosing MovieCard instance.
     */
    inner class MovieViewMoreCard : Card(), Serializable {
        var movie: MovieLite? = null
    }
}
