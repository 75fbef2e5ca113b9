/*
 * Shows a paged grid of movie cards for the header and category passed in the intent, hosted by
 * MovieListGridActivity. Once the activity exists, the fragment asks it for page 1, and the
 * activity calls back showFirstMovies, appendMovies or onPageFailed with the result. Later pages
 * are requested from the selection listener. The currentPage, hasMorePages and loadingInProgress
 * fields together make sure only one request runs at a time and that no request goes out past the
 * last page. Updates from MovieViewModel rewrite the card that was last selected.
 */
package np.com.androidtv.ui.movie.grid

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.base.ScopedFragment
import app.epg.cards.ImageCardView
import app.movies.MovieCardMapper
import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.ui.movie.detail.DetailBlankActivity
import np.com.androidtv.ui.movie.models.MovieCard
import np.com.androidtv.ui.movie.models.MovieLite
import np.com.androidtv.viewModel.model.MovieViewModel
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieList

class MovieListGridFragment : ScopedFragment() {

    private var browseFragment: BackgroundManager? = null
    private var pendingRunnable: Runnable? = null
    private var handler: Handler? = null
    private var tracker: AnalyticsTracker? = null

    private fun createGridPresenter(): VerticalGridPresenter {
        val cardWidth = resources.getDimension(R.dimen.movie_card_width)
        val displayMetrics = DisplayMetrics()
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val gridPresenter = VerticalGridPresenter(2)
        // The column count is the screen width divided by the card width, truncated, and then
        // reduced by one; for example, 1920 px / 300 px gives 6.4, which becomes 6, so the grid
        // has 5 columns.
        val columnsCount = (displayMetrics.widthPixels / cardWidth).toInt()
        gridPresenter.setNumberOfColumns(columnsCount - 1)
        return gridPresenter
    }

    private var loadingInProgress = false
    private var focusedPosition = -1

    /**
     * The adapter is built on first use and installed as the grid's adapter as a side effect; if
     * no activity is attached then, the lazy value caches null and every adapter call after that
     * does nothing.
     */
    private val adapterLazy by lazy { createAdapter() }
    private val moviesObserver = Observer<MovieLite> { onMovieUpdated(it) }

    private fun getMovieAdapter() = adapterLazy

    private fun createAdapter(): ArrayObjectAdapter? {
        val adapter = activity?.let { ArrayObjectAdapter(CardPresenterSelector(it)) }
        setAdapter(adapter)
        return adapter
    }

    private fun onMovieUpdated(welcomeMovie: MovieLite) {
        // focusedPosition is the card's own position field, and here it is used as an adapter
        // index; the bounds check skips the update when nothing has been selected yet or the index
        // is past the end.
        if (focusedPosition != -1 && focusedPosition <= (getMovieAdapter()?.size() ?: 0) - 1) {
            val gridMovieViewMoreCard = getMovieAdapter()?.get(focusedPosition) as MovieCard.MovieViewMoreCard

            // A card is replaced only when the ids match, and only that one item is rebound.
            if (gridMovieViewMoreCard.movie?.id == welcomeMovie.id) {
                gridMovieViewMoreCard.movie = welcomeMovie
                getMovieAdapter()?.notifyItemRangeChanged(focusedPosition, 1)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Process only if the activity is MovieListGridActivity
        (activity as? MovieListGridActivity)?.let {
            // The observer is tied to the view lifecycle; under any other host activity, nothing
            // is observed or loaded.
            ViewModelProvider(this).get(MovieViewModel::class.java).movies.observe(viewLifecycleOwner, moviesObserver)
            it.loadFirstPage()
        }
    }

    fun appendMovies(movieList: MovieList) {
        // New cards are numbered from the current adapter size, so their positions follow on from
        // the cards already shown.
        val startRowPosition = getMovieAdapter()?.size() ?: 0
        val cardsList = MovieCardMapper.buildMovieCards(movieList.data, startPosition = startRowPosition)
        // Paging stops once the last index equals the total; for example, to = 40 and total = 40
        // sets the flag to false.
        hasMorePages = movieList.to != movieList.total
        getMovieAdapter()?.addAll(startRowPosition, cardsList)
        // Clearing the flag lets the next selection near the end request another page.
        loadingInProgress = false
    }

    /** A page that failed is asked for again at the next selection near the end. */
    fun onPageFailed() {
        currentPage -= 1
        loadingInProgress = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity?.let {
            tracker = AnalyticsTracker.getInstance(it)
            tracker = AnalyticsTracker.getInstance(it)
        }

        val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder()
                .setScreenName("VIEW_MORE_MOVIES")
                .build()
        // page_view is logged once each time the fragment is created.
        tracker?.logEvent("page_view", analyticsEvent)

        activity?.intent?.let {
            headerTitle = it.getStringExtra("MOVIE_HEADER")
            categoryTitle = it.getStringExtra("MOVIE_CATEGORY")
            showTitle(true)
            // A missing extra appears as the text "null" in the title, for example "null | Drama".
            setTitle("$headerTitle | $categoryTitle")
        }
        setGridPresenter(createGridPresenter())
        // Paired with startEntranceTransition in showFirstMovies once the first page arrives, or in
        // the activity when it fails.
        prepareEntranceTransition()

        setOnItemViewSelectedListener(itemSelectedListener)

        setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            onGridItemClicked(itemViewHolder, item, rowViewHolder, row)
        }
    }

    override fun onStop() {
        super.onStop()
        // The background manager is released on every stop and dropped entirely on destroy.
        browseFragment?.release()
    }

    override fun onDestroy() {
        super.onDestroy()

        // This removes any queued runnable so that it cannot run after the fragment is destroyed.
        pendingRunnable?.let { handler?.removeCallbacks(it) }
        pendingRunnable = null

        browseFragment = null
    }

    private var headerTitle: String? = ""
    private var categoryTitle: String? = ""

    fun showFirstMovies(movieList: MovieList) {
        val cardsList = MovieCardMapper.buildMovieCards(movieList.data, startPosition = getMovieAdapter()?.size() ?: 0)
        // The first page is inserted at index 0, and startPosition is the adapter size, which is 0
        // on first load.
        getMovieAdapter()?.addAll(0, cardsList)

        startEntranceTransition()
    }

    private fun onGridItemClicked(itemViewHolder: Presenter.ViewHolder, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Logging the analytics if item is tapped
        if (activity != null) {
            // Only movie cards shown in an ImageCardView open details; the slug is sent as an
            // empty string when it is null.
            if (item is MovieCard && itemViewHolder.view is ImageCardView) {
                val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder()
                        .setScreenName("VIEW_MORE_MOVIES")
                        .setItemName(item.title)
                        .setItemCategory(headerTitle.toString())
                        .setContentType("movies")
                        .build()
                tracker?.logEvent("select_item", analyticsEvent)

                val intent = Intent(activity, DetailBlankActivity::class.java)
                intent.putExtra("slug", item.slug ?: "")
                startActivity(intent)
            }
        }
    }

    /**
     * The count starts at 1 because loadFirstPage has already requested page 1.
     */
    private var currentPage = 1
    private var hasMorePages = true

    // Requests the next page once the selection comes within 25 items of the end
    private val itemSelectedListener = OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
        if (item is MovieCard.MovieViewMoreCard) {
            val noOfItems = getMovieAdapter()?.size() ?: 0
            val noOfLastItemIndex = getMovieAdapter()?.indexOf(item) ?: 0
            // For example, with 60 cards, selecting index 35 meets 35 >= 60 - 25 and triggers a
            // request.
            if (hasMorePages && noOfLastItemIndex >= noOfItems - 25) {
                // Only one page request runs at a time; appendMovies or onPageFailed clears the flag.
                if (!loadingInProgress) {
                    loadingInProgress = true
                    currentPage += 1
                    (activity as MovieListGridActivity).loadPage(currentPage)
                }
            }
            // The position is recorded for every selected movie card, whether or not a page is
            // requested.
            focusedPosition = item.position
        }
    }
}
