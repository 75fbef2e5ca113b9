/*
 * Acts as a pass-through screen that turns a movie slug from its launching intent into a loaded
 * movie and hands off to DetailViewExampleActivity. It asks the movie-detail presenter to fetch
 * the slug, using reseller id, user id and serial taken from the stored access token. When a model
 * arrives it starts the detail screen with that model and closes itself. A missing slug, a null
 * model or an error instead sends the user back with a message.
 */
package np.com.androidtv.ui.movie.detail

import android.content.Intent
import android.view.View
import android.widget.Toast
import moviepresenter.MovieDetailPresenter
import movieview.MovieDetailView
import np.com.androidtv.BaseActivity
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.implemetor.MovieDetailImplementor
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityDetailBlankBinding
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class DetailBlankActivity : BaseActivity(), MovieDetailView {

    lateinit var binding: ActivityDetailBlankBinding
    private var autoPlay = false

    /**
     * Built with this activity as its MovieDetailView, so the presenter is handed the callbacks
     * onMovieDetailLoaded and showError below.
     */
    private var implementor: MovieDetailPresenter = MovieDetailImplementor(this)

    companion object

    private fun fetchMovieDetail(slug: String?) {
        // Falls back to an empty string when no token is stored; Integer.valueOf then throws
        // NumberFormatException if the extracted user id is not numeric.
        val accessToken = PrefsHelper.getString(this, "access_token", "")
        implementor.fetchMovieDetail(
            AppUtils.getResellerId(accessToken),
            Integer.valueOf(AppUtils.getUserId(accessToken)),
            AppUtils.getSerial(accessToken),
            slug
        )
    }

    fun loadMovieBySlug(){
        if (intent.hasExtra("slug")) {
            fetchMovieDetail(intent.getStringExtra("slug"))
        } else {
            // No slug passed in the intent, so there is nothing to load
            onMovieDetailLoaded(null)
        }
    }

    override fun getLayout(): View {

        binding = ActivityDetailBlankBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun init() {

        // Read before loading so the flag is already set when onMovieDetailLoaded forwards it.
        autoPlay = intent.getBooleanExtra("auto_play", false)

        loadMovieBySlug()
    }

    override fun onMovieDetailLoaded(movieDetailModel: MovieDetailModel?) {
        if (movieDetailModel != null) {
            val intent =
                Intent(baseContext, DetailViewExampleActivity::class.java)

            // The next screen gets the whole model as an extra, so it does not fetch the movie
            // again.
            intent.putExtra("movie", movieDetailModel)

            intent.putExtra("DISABLE_TRANSITION", true)
            intent.putExtra("auto_play", autoPlay)
            intent.putExtra("card", movieDetailModel.image)

            startActivity(intent)

            // Finishing here keeps this screen off the back stack, so Back from the detail screen
            // skips it.
            finish()
        } else {
            onBackPressed()
            showMessageBar(
                1,
                "Content not found"
            )
        }
    }

    /**
     * The presenter's msg is ignored; the user always sees the same generic toast before leaving.
     */
    override fun showError(msg: String?) {
        Toast.makeText(
            this, "Something went wrong, please try again or report an issue.",
            Toast.LENGTH_SHORT
        )
            .show()
        onBackPressed()
    }

}
