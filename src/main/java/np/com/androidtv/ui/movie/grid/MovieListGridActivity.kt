package np.com.androidtv.ui.movie.grid

import android.os.Bundle
import android.widget.Toast
import app.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieList
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import app.errors.SdkConfig

class MovieListGridActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    private var headerSlug: String? = ""
    private var categorySlug: String? = ""

    companion object {

        private val TAG = MovieListGridActivity::class.java.simpleName

        /**
         *
         * onFirstPageLoaded() is called after the first page is loaded.
         */
        private fun onFirstPageLoaded(activity: MovieListGridActivity, processData: ApiResult<TaggedValue<MovieList?>?, APIError?>?): Unit {
            // Only a 200 response fills the grid; any other status, or an error, leaves it empty,
            // ends its entrance transition and says why.
            if (processData?.hasData() == true && processData.data?.status == 200) {
                // The fragment with this id must be a MovieListGridFragment, or the cast below
                // throws.
                val packageListDetailFragment = activity.supportFragmentManager.findFragmentById(R.id.movie_list_grid_fragment)
                (packageListDetailFragment as MovieListGridFragment).showFirstMovies(processData.data?.value as MovieList)
            } else {
                (activity.supportFragmentManager.findFragmentById(R.id.movie_list_grid_fragment) as MovieListGridFragment).startEntranceTransition()
                Toast.makeText(activity, processData?.error?.message ?: activity.getString(R.string.error_message), Toast.LENGTH_SHORT).show()
            }
            return Unit
        }

        /**
         *
         * onNextPageLoaded() is called after a further page is loaded.
         */
        private fun onNextPageLoaded(activity: MovieListGridActivity, processData: ApiResult<TaggedValue<MovieList?>?, APIError?>?): Unit {
            // Same status rule as the first page, but the cards are appended after those already
            // shown; any other status, or an error, lets the fragment ask for the same page again.
            val packageListDetailFragment = activity.supportFragmentManager.findFragmentById(R.id.movie_list_grid_fragment)
            if (processData?.hasData() == true && processData.data?.status == 200) {
                (packageListDetailFragment as MovieListGridFragment).appendMovies(processData.data?.value as MovieList)
            } else {
                (packageListDetailFragment as MovieListGridFragment).onPageFailed()
                "onError: ${processData?.error?.message}"
            }
            return Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_list_grid)

        // Either extra may be absent, so the slugs can be null when passed to the movie service.
        headerSlug = intent.getStringExtra("MOVIE_HEADER_SLUG")
        categorySlug = intent.getStringExtra("MOVIE_CATEGORY_SLUG")
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Always page 1; the fragment calls this once from onActivityCreated.
     */
    fun loadFirstPage() {
        SdkConfig.packageListUseCase.movieService().fetchMovieList(headerSlug, categorySlug, 1) { processData -> onFirstPageLoaded(this, processData) }
    }

    /**
     * The fragment tracks nextPage and only calls this while it still expects more pages.
     */
    fun loadPage(nextPage: Int) {
        SdkConfig.packageListUseCase.movieService().fetchMovieList(headerSlug, categorySlug, nextPage) { processData -> onNextPageLoaded(this, processData) }
    }
}
