/*
 * Declares the contract for loading movies for a given page and sort order.
 */
package np.com.geniussystems.android.mobile.iptv.channelAndMovie.nettvchannelclasses

interface MovieListPresenter {

    fun loadMovies(page:String,sort:String)

}
