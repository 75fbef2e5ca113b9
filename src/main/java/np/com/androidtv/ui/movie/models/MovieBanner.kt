package np.com.androidtv.ui.movie.models

/**
 * Missing keys keep these defaults, so priority starts at 1, not 0.
 */
class MovieBanner {
    var id : Long = 0
    var lastUpdated: Long = 0
    var name: String = ""
    var slug: String = ""
    var banner: String = ""
    var screenshot: String = ""
    var priority: Int = 1
}
