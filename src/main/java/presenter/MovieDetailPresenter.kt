package presenter

/**
 * Loads one movie's detail by slug for the box the caller names; the result goes to the
 * MovieDetailView the implementor was given.
 */
interface MovieDetailPresenter {
    fun fetchMovieDetail(resellerId: Int, userId: Int, serial: String, slug: String?)
}
