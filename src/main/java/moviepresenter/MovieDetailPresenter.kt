package moviepresenter

/** Loads one movie's details for the box; the result goes to the view and MovieDetailHolder. */
interface MovieDetailPresenter {
    fun fetchMovieDetail(subId: Int, vodID: Int, serial: String, nimbleToken: String?)
}
