/*
 * Plain mutable holder for a movie collection's display and playback fields, which every property
 * defaults so it can be built empty and filled in.
 */
package np.com.androidtv.ui.movie.models

class MovieCollection {
    var id: String = ""
    var timestamp: Long = 0
    var name: String = ""
    var slug: String = ""
    var banner: String = ""
    var screenshot: String = ""
    var priority: Int = 1
    var type: String = ""
    var playEpisodes: String = ""
    var trailerUrl: String? = null
    var description: String = ""
    /**
     * Nullable, yet it starts as an empty string rather than null.
     */
    var subtitle: String? = ""
    var sortOrder: Int? = null
    }
