/*
 * Runs a Leanback TV search screen that waits for typing to pause, calls a global search service
 * and shows the results as rows of cards. Each query edit clears the rows and reposts one
 * SearchRunnable on a main-looper Handler with an 800 ms delay, so only the last edit in a burst
 * reaches the network. The runnable splits the returned hits into Movies, Shows & Series and Live
 * TV lists and stores them as a map in a SearchResultViewModel. The observer set in onViewCreated
 * turns such a map into ListRows and shows or hides the no-results layout. Selecting a card tints
 * the background from its image, and clicking one decodes the Hit stored in the card to choose
 * which screen to open.
 */
package np.com.androidtv

import com.bumptech.glide.request.RequestOptions

import presenters.HoverPresenterSelector

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.google.gson.Gson

import java.util.ArrayList

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.engine.DiskCacheStrategy
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.search.SearchRepository2
import io.reactivex.disposables.CompositeDisposable

import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.movie.detail.DetailBlankActivity
import np.com.androidtv.ui.tvShows.MoviesDetailActivity
import np.com.androidtv.ui.tvShows.ViewMoreCategoryActivity
import np.com.androidtv.ui.tvShows.cards.models.ItemCard
import np.com.androidtv.ui.tvShows.fragment.CardActionListener
import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.utils.Card
import np.com.androidtv.utils.AppUtils as TvAppUtils
import np.com.androidtv.utils.Events
import np.com.androidtv.utils.MessageEvent
import np.com.androidtv.utils.PaletteHelper
import np.com.androidtv.viewModel.model.SearchResultViewModel
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch.GlobalSearchModel
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch.Hit
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

import org.greenrobot.eventbus.EventBus

class SearchFragment : SearchSupportFragment(), SearchSupportFragment.SearchResultProvider, Palette.PaletteAsyncListener {

    /**
     * Set in initBackground and again in initDisplayMetrics, then released and nulled in onStop;
     * every use goes through ?. so background calls after onStop do nothing.
     */
    private var backgroundManager: BackgroundManager? = null
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Created on the main looper in onCreate and nulled in onDestroy, so the delayed search runs
     * on the main thread and nothing can be posted after destruction.
     */
    private var handler: Handler? = null
    /**
     * One reusable runnable: each new query overwrites its text, and its pending post is removed
     * before reposting, so rapid edits collapse into a single search.
     */
    private var searchRunnable: SearchRunnable? = null
    /**
     * Starts with a plain ListRowPresenter and is replaced in onCreateView by an adapter built on
     * CenteredRowPresenter; getResultsAdapter returns whichever instance the field holds when
     * called.
     */
    private var rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
    /**
     * True after any text change and false after a submit; it can also be set from outside through
     * setTyping and read through isTyping.
     */
    private var typing = false
    private val disposables = CompositeDisposable()

    /**
     * Search type read from the launching intent's "type" extra in onCreate, empty when absent,
     * and passed to every search request.
     */
    private var type = ""

    private var analytics: AnalyticsTracker? = null
    private var rootView: View? = null

    /**
     * Attaches the BackgroundManager to the activity window and paints the default background
     * colour; does nothing when the fragment has no activity.
     */
    private fun initBackground() {
        activity?.apply {
            backgroundManager = BackgroundManager.getInstance(this)
            backgroundManager?.attach(window)
            activity?.let {
                backgroundManager?.setColor(ContextCompat.getColor(it, R.color.default_background))
            }
        }
    }

    /**
     * Also attaches the manager, then fills displayMetrics from the default display; this is the
     * only place displayMetrics is written.
     */
    private fun initDisplayMetrics() {
        activity?.apply {
            backgroundManager = BackgroundManager.getInstance(this).also { manager ->
                manager.attach(window)
                displayMetrics = DisplayMetrics()
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
            }
        }
    }

    /**
     * Loads the image as a center-cropped bitmap with a colour placeholder and hands it to
     * BackgroundBitmapTarget; useColor picks between a palette-derived colour and the bitmap
     * itself.
     */
    private fun loadBackgroundImage(url: String, useColor: Boolean) {
        activity
        Glide.with(this@SearchFragment)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .apply(RequestOptions().centerCrop().placeholder(R.color.background))
            .into(BackgroundBitmapTarget(useColor, this@SearchFragment))
    }

    /**
     * Palette generation runs asynchronously and reports back through onGenerated on this
     * fragment.
     */
    private fun generatePalette(resource: Bitmap) {
        Palette.from(resource).generate(this)
    }

    /**
     * Glide target holding the fragment directly: with useColor true the bitmap only feeds the
     * palette, otherwise it becomes the window background, which is skipped when the manager is
     * null after onStop.
     */
    class BackgroundBitmapTarget(private val useColor: Boolean, private val fragment: SearchFragment) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            if (useColor) {
                fragment.generatePalette(resource)
            } else {
                fragment.getBackgroundManager()?.setBitmap(resource)
            }
        }

        /**
         * Load start and load failure leave the current background unchanged.
         */
        override fun onLoadStarted(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

    }

    fun setTyping(typing: Boolean) {
        this.typing = typing
    }

    /**
     * Row presenter that pins each row's grid to its low edge at a fixed pixel offset taken from
     * R.dimen.rowAlignmentOffset, or 0 when no parent is given.
     */
    private class CenteredRowPresenter(focusZoomFactor: Int) : ListRowPresenter(focusZoomFactor) {
        override fun createRowViewHolder(parent: ViewGroup?): RowPresenter.ViewHolder {
            val holder = super.createRowViewHolder(parent)
            val rowView = holder.view
            val gridView = (rowView as ListRowView).gridView
            // align rows to the low edge
            gridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE)
            // With both percentages at 0, only the pixel offset set next decides where the focused
            // row sits.
            gridView.setWindowAlignmentOffsetPercent(0f)
            gridView.setWindowAlignmentOffset(parent?.resources?.getDimensionPixelSize(R.dimen.rowAlignmentOffset) ?: 0)
            gridView.setItemAlignmentOffsetPercent(0f)
            return holder
        }
    }

    /**
     * Maps hits to SHOWS cards. Position is the 0-based index in the input, so three hits get
     * positions 0, 1 and 2. extraText carries the whole Hit as JSON, which the click listener
     * parses back to route the item.
     */
    fun buildShowCards(showRecommendationList: List<Hit>): List<Card> {
        val list: MutableList<Card> = ArrayList()
        var index = 0
        for (recommendation in showRecommendationList) {
            val card: Card = ItemCard()
            card.position = index

            card.title = recommendation.source.name

            card.description = recommendation.source.description

            card.imageUrl = recommendation.source.image

            card.type = Card.Type.SHOWS

            card.slug = recommendation.source.slug

            card.extraText = Gson().toJson(recommendation)

            list.add(card)
            index++
        }
        return list
    }

    /**
     * Called by Palette after generatePalette; the derived status-bar colour becomes the
     * background colour, and an exception from setColor is swallowed, leaving the previous colour.
     */
    override fun onGenerated(palette: Palette?) {
        val ps = PaletteHelper.buildPalette(palette)
        try {
            backgroundManager?.setColor(ps.statusBarColor)
        } catch (exception: Exception) {
        }
    }

    /**
     * Every keystroke clears the shown rows and marks typing, but a search is scheduled only for
     * queries of two or more characters. Typing "a", then "ab", then "abc" within 800 ms each
     * leaves one pending run for "abc", fired 800 ms after the last key.
     */
    override fun onQueryTextChange(newQuery: String): Boolean {
        rowsAdapter.clear()
        typing = true
        if (!TextUtils.isEmpty(newQuery) && newQuery.length > 1) {
            searchRunnable?.setQuery(newQuery)
            // Removing before posting keeps at most one search pending at a time.
            searchRunnable?.let { handler?.removeCallbacks(it) }
            searchRunnable?.let { handler?.postDelayed(it, SDK_PERFORM_SEARCH_DELAY) }
        }
        return true
    }

    override fun getResultsAdapter(): ObjectAdapter {
        return rowsAdapter
    }

    /**
     * A submit schedules the same delayed search for any non-empty query, including a single
     * character that onQueryTextChange would skip.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        typing = false
        rowsAdapter.clear()
        if (!TextUtils.isEmpty(query)) {
            searchRunnable?.setQuery(query)
            searchRunnable?.let { handler?.removeCallbacks(it) }
            searchRunnable?.let { handler?.postDelayed(it, SDK_PERFORM_SEARCH_DELAY) }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation from saved state initBackground is skipped, though initDisplayMetrics
        // below still attaches the manager.
        if (savedInstanceState == null) {
            initBackground()
        }
        analytics = activity?.let { AnalyticsTracker.getInstance(it) }
        val analyticsEvent = AnalyticsEvent.Builder()
            .setScreen("search")
            .build()
        // Records a page_view for the search screen on every create.
        analytics?.track("page_view", analyticsEvent)
        handler = Handler(Looper.getMainLooper())
        type = activity?.intent?.getStringExtra("type") ?: ""
        setSearchResultProvider(this)
        initDisplayMetrics()
        // Query callbacks use ?. on the runnable and handler, so any that arrive before this line
        // schedule nothing.
        searchRunnable = SearchRunnable()
    }

    /**
     * Focus-search hook for the search frame: moving up returns the view passed in as rootView,
     * moving left focuses and returns the text editor, and any other direction returns null.
     */
    private fun onSearchFocus(rootView: View?, fragment: SearchFragment, v: View?, direction: Int): View? {
        var searchFocused: View? = null
        when (direction) {
            View.FOCUS_UP -> searchFocused = rootView
            View.FOCUS_LEFT -> {
                searchFocused = fragment.view?.findViewById(R.id.lb_search_text_editor)
                searchFocused?.requestFocus()
            }
        }
        return searchFocused
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Results rows use medium focus zoom and get hover cards only when an activity is present.
        val mRowsPresenter = CenteredRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM)
        activity?.let { mRowsPresenter.setHoverCardPresenterSelector(HoverPresenterSelector(it)) }
        rowsAdapter = ArrayObjectAdapter(mRowsPresenter)
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        val bar = rootView?.findViewById<BrowseFrameLayout>(R.id.lb_search_frame)
        val searchFrame = bar?.findViewById<View>(R.id.lb_search_bar)
        // Routes focus searches inside the search frame through onSearchFocus, with the search bar
        // as the target for upward moves.
        bar?.setOnFocusSearchListener(BrowseFrameLayout.OnFocusSearchListener { v, direction ->
            return@OnFocusSearchListener onSearchFocus(searchFrame, this, v, direction)
        })
        return rootView
    }

    /**
     * Read by SearchRunnable as the type argument of each search.
     */
    fun getSearchType(): String {
        return type
    }

    /**
     * Performs one global search for the last query set on it; run by the Handler after the delay.
     */
    inner class SearchRunnable : Runnable {
        private var query: String? = null
        fun setQuery(query: String){
            this.query = query
        }
        override fun run() {
            // This view model is scoped to the activity and is null when the fragment is detached.
            val vm = activity?.let {
                ViewModelProvider(it).get(SearchResultViewModel::class.java)
            }
            // Credentials are derived from the stored access token, which defaults to an empty
            // string when none is saved. requireContext needs the fragment attached when the
            // delayed post fires; onDestroy removes any pending post.
            val accessToken = PrefsHelper.getString(requireContext(), "access_token", "")
            val userId = AppUtils.getUserId(accessToken)
            // A runnable that never received a query sends nothing.
            query?.let {
                SearchRepository2().searchGlobal(
                    it, this@SearchFragment.getSearchType(),
                    userId, AppUtils.getResellerId(accessToken).toString(),
                    AppUtils.getSerial(accessToken)
                ) { resResult ->
                    if (resResult.hasData() && (resResult.getData() as TaggedValue<*>).status == 200) {
                        // Results are set to null first, so if the parsing below throws, the
                        // stored value stays null instead of holding the previous search.
                        vm?.results?.setValue(null)

                        try {
                            // The three filters are independent. A hit of type "vod" or in index
                            // "test-movies" goes to Movies, type "series" goes to Shows & Series,
                            // and index "test-channels" goes to Live TV. A hit matching two
                            // filters appears in both lists, and one matching none is dropped.
                            val moviesRecommendations: MutableList<Hit> = java.util.ArrayList<Hit>()
                            for (item in ((resResult.getData() as TaggedValue<*>).value as GlobalSearchModel).hits) {
                                if (item.source.type == "vod" || item.index == "test-movies") moviesRecommendations.add(
                                    item
                                )
                            }
                            val showRecommendations: MutableList<Hit> = java.util.ArrayList<Hit>()
                            for (item in ((resResult.getData() as TaggedValue<*>).value as GlobalSearchModel).hits) {
                                if (item.source.type == "series") showRecommendations.add(
                                    item
                                )
                            }

                            val channelRecommendations: MutableList<Hit> = java.util.ArrayList<Hit>()
                            for (item in ((resResult.getData() as TaggedValue<*>).value as GlobalSearchModel).hits) {
                                if (item.index == "test-channels") channelRecommendations.add(
                                    item
                                )
                            }

                            // The keys must match the ones the result observer looks up; all three
                            // are always present, possibly with empty lists.
                            var searchResultHashMap = hashMapOf<String, List<Hit>?>()

                            searchResultHashMap["Movies"] = moviesRecommendations
                            searchResultHashMap["Shows & Series"] = showRecommendations
                            searchResultHashMap["Live TV"] = channelRecommendations


                            vm?.results?.setValue(searchResultHashMap)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } else {
                        // A reply with data but another status has no error, and one arriving after
                        // the fragment is detached has no context to toast in.
                        context?.let {
                            // Shows the APIError's message when the error is one, otherwise the
                            // generic error string.
                            Toast.makeText(
                                it,
                                (resResult.getError() as? APIError)?.message ?: it.getString(R.string.error_message),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        (resResult.getError() as? APIError)?.message
                    }
                }
            }
        }
    }

    /**
     * Removing the pending runnable stops a delayed search from running after destruction, and
     * nulling the handler makes later query callbacks schedule nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        if (searchRunnable != null) {
            handler?.removeCallbacks(searchRunnable!!)
        }
        handler = null
    }

    /**
     * Releases the background manager on every stop; from then on background updates made through
     * ?. are skipped.
     */
    override fun onStop() {
        super.onStop()
        backgroundManager?.release()
        backgroundManager = null
        disposables.clear()
    }

    fun getBackgroundManager(): BackgroundManager? {
        return backgroundManager
    }

    /**
     * True once at least one result row is shown; the rows are cleared on every text change or
     * submit.
     */
    fun hasResults(): Boolean {
        return this.rowsAdapter.size() > 0
    }

    fun isTyping(): Boolean {
        return typing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is scoped to the fragment.
        val vm = ViewModelProvider(this).get(SearchResultViewModel::class.java)


        // Observed with the view lifecycle, so updates stop when the view is destroyed. A null
        // map, or one with fewer than two entries, shows the no-results layout.
        vm.results.observe(viewLifecycleOwner){ result ->
            if(result != null && result.size > 1){
                view.findViewById<LinearLayout>(R.id.no_results_layout)!!.visibility = View.GONE
                // Rows are rebuilt from scratch on each update. They are added in the order Shows
                // & Series, Movies, Live TV, and a category whose list is empty or missing gets no
                // row.
                rowsAdapter.clear()
                val movieRecommendations: List<Card>? = result["Movies"]?.let {
                    this@SearchFragment.buildMovieCards(it)
                }


                val showRecommendations: List<Card>? = result["Shows & Series"]?.let {
                    this@SearchFragment.buildShowCards(it)
                }

                val channelRecommendations: List<Card>? = result["Live TV"]?.let {
                    this@SearchFragment.buildLiveTvCards(it)
                }

                // The card presenter selector needs a context; without one no rows are added.
                context?.let {
                    if(showRecommendations != null &&  showRecommendations.isNotEmpty()){
                        val cardPresenterSelector = CardPresenterSelector(it)
                        val shows = ArrayObjectAdapter(cardPresenterSelector)
                        shows.addAll(0, showRecommendations)
                        val header = HeaderItem("Shows & Series")
                        rowsAdapter.add(ListRow(header, shows))
                    }

                    if(movieRecommendations != null &&  movieRecommendations.isNotEmpty()){
                        val cardPresenterSelector = CardPresenterSelector(it)
                        val movies = ArrayObjectAdapter(cardPresenterSelector)
                        movies.addAll(0, movieRecommendations)
                        val header = HeaderItem("Movies")
                        rowsAdapter.add(ListRow(header, movies))
                    }

                    if(channelRecommendations != null &&  channelRecommendations.isNotEmpty()){
                        val cardPresenterSelector = CardPresenterSelector(it)
                        val channels = ArrayObjectAdapter(cardPresenterSelector)
                        channels.addAll(0, channelRecommendations)
                        val header = HeaderItem("Live TV")
                        rowsAdapter.add(ListRow(header, channels))
                    }
                }

                // No-results is shown only when all three lists are present and empty, and a
                // missing key keeps it hidden. For example, with Movies and Shows empty and the
                // Live TV key absent, the layout stays hidden even though no rows exist.
                if(showRecommendations != null && showRecommendations.isEmpty() && movieRecommendations != null && movieRecommendations.isEmpty() &&  channelRecommendations != null && channelRecommendations.isEmpty()){
                    view.findViewById<LinearLayout>(R.id.no_results_layout)!!.visibility = View.VISIBLE
                } else {
                    view.findViewById<LinearLayout>(R.id.no_results_layout)!!.visibility = View.GONE
                }

            }else{
                view.findViewById<LinearLayout>(R.id.no_results_layout)!!.visibility =
                    View.VISIBLE
            }
        }


        // Every click first posts ITEM_CLICK on the EventBus and then opens a screen; the cast
        // relies on every card here being an ItemCard, which is what all three builders create.
        setOnItemViewClickedListener { itemViewHolder, o, rowViewHolder, row ->
            val card = o as ItemCard
            EventBus.getDefault().post(MessageEvent(Events.ITEM_CLICK))
            // View-more cards pass their extraText as the category name, whereas on search cards
            // extraText holds JSON.
            if (card.isViewMore) {
                val intent = Intent(context, ViewMoreCategoryActivity::class.java)
                intent.putExtra("slug", card.slug)
                intent.putExtra("name", card.extraText)
                intent.putExtra("type", card.cardContentType)
                this@SearchFragment.startActivity(intent)
            } else {
                // extraText is the Hit JSON written by the card builders, and its index decides
                // the destination; a hit from any other index opens nothing after the event is
                // posted.
                var hit = Gson().fromJson(card.extraText, Hit::class.java)
                if (hit.index == "test-channels") {
                    card.id
                    // The channel id comes from buildLiveTvCards, the only builder that sets
                    // card.id.
                    val intent = Intent(activity, LiveTV::class.java)
                    intent.putExtra("channel_id", card.id)
                    this@SearchFragment.startActivity(intent)
                } else if (hit.index == "cine-plus" || hit.index == "test-tvshows") {
                    // The isSyvoBex flag is set before MoviesDetailActivity starts, so it
                    // reflects the item being opened.
                    if (hit.index == "cine-plus") {
                        // TvAppUtils.enabled is true for "cine-plus" items and false for
                        // "test-tvshows" items, and each branch records select_item with its own
                        // screen and category.
                        TvAppUtils.enabled = true
                        val analyticsEvent = AnalyticsEvent.Builder()
                            .setScreen("search")
                            .setItemName(card.title)
                            .setCategory("zenocx")
                            .build()
                        this.analytics?.track("select_item", analyticsEvent)
                    } else {
                        TvAppUtils.enabled = false
                        val analyticsEvent = AnalyticsEvent.Builder()
                            .setScreen("home")
                            .setItemName(card.title)
                            .setCategory("tv_shows")
                            .build()
                        this.analytics?.track("select_item", analyticsEvent)
                    }
                    val intent = Intent(context, MoviesDetailActivity::class.java)
                    // The detail screen receives the hit's source, serialised as JSON under
                    // "card".
                    intent.putExtra("card", Gson().toJson(hit.source))
                    this@SearchFragment.startActivity(intent)
                } else if (hit.index == "test-movies") {
                    val analyticsEvent = AnalyticsEvent.Builder()
                        .setScreen("search")
                        .setItemName(card.title)
                        .setCategory("movies")
                        .build()
                    this.analytics?.track("select_item", analyticsEvent)
                    // Movies are opened by slug alone.
                    val intent = Intent(activity, DetailBlankActivity::class.java)
                    intent.putExtra("slug", hit.source.slug)
                    this@SearchFragment.startActivity(intent)
                }
            }
        }

        // Selection drives both the background and the parent. A card with an image URL recolours
        // the background through the palette. A parent implementing CardActionListener receives
        // the poster (falling back to the image), description, title and id, all of which are null
        // for items that are not Cards.
        setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            val card = item as? Card

            if (card?.imageUrl != null) {
                loadBackgroundImage(card.imageUrl!!, true)
            }

            (parentFragment as? CardActionListener)?.let {
                it.onCardAction(
                    card?.posterImageUrl ?: card?.imageUrl,
                    card?.description,
                    card?.title,
                    card?.id
                )
            }
        }
    }

    /**
     * Channel hits become SQUARE_SMALL cards that use the source logo as their image, with 0-based
     * positions like the other builders.
     */
    fun buildLiveTvCards(showRecommendationList: List<Hit>): List<Card> {
        val list: MutableList<Card> = ArrayList()
        var index = 0
        for (recommendation in showRecommendationList) {
            val card: Card = ItemCard()
            // The id passes through a string and a Double, so a numeric value printing as "42.0"
            // ends up as "42"; text that is not numeric throws NumberFormatException.
            card.id = (recommendation.source.id).toString().toDouble().toInt().toString()
            card.position = index

            card.title = recommendation.source.name

            card.description = recommendation.source.description

            card.imageUrl = recommendation.source.logo

            card.type = Card.Type.SQUARE_SMALL

            card.slug = recommendation.source.slug

            card.extraText = Gson().toJson(recommendation)

            list.add(card)
            index++
        }
        return list
    }

    /**
     * Movie cards are portrait and explicitly not view-more, so clicks on them take the
     * Hit-routing branch.
     */
    fun buildMovieCards(movieRecommendationList: List<Hit>): List<Card> {
        val list: MutableList<Card> = ArrayList()
        var index = 0
        for (recommendation in movieRecommendationList) {
            val card: Card = ItemCard()
            card.position = index
            card.title = recommendation.source.name
            card.description = recommendation.source.description
            card.imageUrl = recommendation.source.image
            card.type = Card.Type.SHOWS_PORTRAIT
            card.slug = recommendation.source.slug
            card.isViewMore = false
            card.extraText = Gson().toJson(recommendation)
            list.add(card)
            index++
        }
        return list
    }

    companion object {
        /**
         * Delay in milliseconds between the last query change or submit and the search request.
         */
        private const val SDK_PERFORM_SEARCH_DELAY = 800L
    }

}
