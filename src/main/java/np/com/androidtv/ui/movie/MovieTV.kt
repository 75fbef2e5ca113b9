/*
 * Shows the movie home screen. init shows a loading state and starts a coroutine fetch of channel
 * data, whose CONTINUE_WATCHING records are saved locally through MovieRepository. It then asks
 * the presenter to load movies and observes the ViewModel's categories LiveData. A success result
 * hides loading and binds the categories into the MovieNewPageAndListFragment in
 * media_page_container. Package-expired and error results open ErrorGuidedStepActivity with the
 * message and this class name as source, then finish this screen.
 */
package np.com.androidtv.ui.movie

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import nav.NavConstants
import np.com.androidtv.BaseActivity
import np.com.androidtv.ui.movie.models.MovieBanner
import np.com.androidtv.ui.movie.repository.MovieRepository
import np.com.androidtv.ui.movie.viewmodel.MovieResponseViewModel
import np.com.androidtv.ui.tvShows.ErrorGuidedStepActivity
import np.com.androidtv.utils.Result2
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.implemetor.MovieListImplementor
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.nettvchannelclasses.MovieListPresenter
import np.com.geniussystems.android.mobile.iptv.databinding.MovieTvBinding
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Categories
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserOptions
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import app.errors.SdkConfig
import java.util.concurrent.TimeUnit

class MovieTV : BaseActivity() {

    lateinit var binding: MovieTvBinding
    private val presenter: MovieListPresenter = MovieListImplementor()
    /**
     * Holds the last successful category list received from the ViewModel.
     */
    private var movieCategories: List<MovieCategoryModel>? = null

    override fun getLayout(): View {
        binding = MovieTvBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        val accessToken = PrefsHelper.getString(this, "access_token", "")
        showLoading()
        getMovieChannelData()
        // The ViewModel is scoped to this activity, so it outlives configuration changes.
        val model = ViewModelProvider(this)[MovieResponseViewModel::class.java]
        presenter.loadMovies(
            accessToken,
            AppUtils.getSerial(accessToken)
        )
        // The observer is bound to this activity's lifecycle, and LoadingResult is ignored, so the
        // loading state stays visible until a final result arrives.
        model.categories.observe(this) { result ->
            when(result) {
                is Result2.LoadingResult -> {}
                is Result2.SuccessResult<*> -> {
                    hideLoading()
                    movieCategories = result.data as List<MovieCategoryModel>
                    showMovieCategories(result.data as List<MovieCategoryModel>)
                }
                is Result2.PackageExpiredResult -> {
                    hideLoading()
                    showError(result.errorMessage)
                }
                is Result2.ErrorResult -> {
                    hideLoading()
                    val intent = Intent(this, ErrorGuidedStepActivity::class.java)
                    // Falls back to "No Data Found." when the error carries no message.
                    intent.putExtra("EXTRA_ERROR_MSG", result.errorMessage ?: "No Data Found.")
                    intent.putExtra(
                        "error_source",
                        MovieTV::class.java.simpleName
                    )
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    private fun showMovieCategories(movieCategories: List<MovieCategoryModel>) {
        // The page fragment must already be attached to media_page_container; if it is not,
        // showError replaces this screen with the error screen.
        val fragment = supportFragmentManager.findFragmentById(R.id.media_page_container)
        if(fragment is MovieNewPageAndListFragment) {
            fragment.bindCategories(movieCategories)
        } else {
            showError("Unable to find the attached Page")
        }
    }

    // Stores the "continue watching" records of the channel data locally.
    private fun handleMovieChannelData(result: ApiResult<TaggedValue<ArrayList<Categories>?>?, APIError?>?) {
        // Only a result that has data and a status of 200 is processed; anything else is ignored
        // without feedback.
        if (result?.hasData() == true && result.data?.status == 200) {
            val categories = result.data?.value as ArrayList<Categories>
            if (categories.isNotEmpty()) {
                for (category in categories) {
                    if (category.hardCodedFlag == "CONTINUE_WATCHING") {
                        // The id passes through text and a double so that a value such as "12.0"
                        // still becomes 12, with any fraction truncated.
                        NavConstants.setMoviesTabId(category.id.toString().toDouble().toInt())
                        for (records in category.records) {
                            val movieRepository = MovieRepository(this)
                            val options = Gson().fromJson(records.options, UserOptions::class.java)
                            val movie = MovieBanner()
                            // identifier must be numeric text for toLong to succeed, and the same
                            // identifier also serves as the slug.
                            movie.id = records.identifier.toLong()
                            options?.duration?.toLong()?.let {
                                // options is null when records.options is null, so lastUpdated is
                                // then left unset; otherwise a duration of 90 seconds is stored as
                                // 90000 ms.
                                movie.lastUpdated = TimeUnit.SECONDS.toMillis(it)
                            }
                            movie.name = records.name ?: ""
                            movie.banner = records.logo ?: ""
                            movie.slug = records.identifier
                            movie.screenshot = records.logo ?: ""
                            // Progress defaults to 0 when options or progressIndex is missing.
                            movie.priority = options?.progressIndex ?: 0
                            movieRepository.save(movie)
                        }
                    }
                }
            }

        }
    }

    private fun showError(errorMessage: String) {
        val intent = Intent(baseContext, ErrorGuidedStepActivity::class.java)
        // With an empty message the error screen is started without either extra.
        if (errorMessage.isNotEmpty()) {
            intent.putExtra("EXTRA_ERROR_MSG", errorMessage)
            intent.putExtra(
                "error_source",
                MovieTV::class.java.simpleName
            )
        }
        startActivity(intent)
        finish()
    }

    /**
     * The job runs in lifecycleScope, so it is cancelled with the activity, and
     * handleMovieChannelData receives the callback's result; the request uses
     * NavConstants.homeTabId.
     */
    fun getMovieChannelData() = lifecycleScope.launch {
        val token = PrefsHelper.getString(this@MovieTV, "access_token", "")
        var apiClient = SdkConfig.deviceModel().movieApi()
        apiClient.getMovieChannelData(
            AppUtils.getUserId(token),
            AppUtils.getResellerId(token),
            AppUtils.getSerial(token),
            NavConstants.homeTabId
        ) { result ->
            handleMovieChannelData(result)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }



}
