/*
 * A leanback browse screen for movies. bindCategories turns a list of category models into page
 * rows in the headers pane, and RowFragmentFactory turns each selected page row into a
 * MovieRowsFragment that shows that category's card rows. A "Continue Watching" category with no
 * sub-categories is filled in from MovieRepository's live data: updateContinueWatchingRow keeps it
 * at row 0 of the outer adapter, and MovieRowsFragment observes the same source for its own cards.
 * onCreate has to create the adapter and register the factory before bindCategories runs, because
 * every write goes through the nullable rowsAdapter. One BackgroundManager, held in the companion
 * object, is shared by the outer fragment and all row fragments, and focused cards tint it through
 * Glide and Palette.
 */
package np.com.androidtv.ui.movie

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import base.BaseBrowseFragment
import cards.CardRowPresenterSelector
import headers.MovieHeaderItem
import app.movies.MovieCardMapper
import org.greenrobot.eventbus.EventBus
import presenters.LayoutPresenter
import presenters.NormalHeaderPresenter
import presenters.PosterCardView
import np.com.androidtv.SearchActivity
import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.cardPresenter.SimpleCardPresenterSelector
import np.com.androidtv.ui.movie.app.HEADER_VIEW_TYPE
import np.com.androidtv.ui.movie.detail.DetailBlankActivity
import np.com.androidtv.ui.movie.grid.MovieListGridActivity
import np.com.androidtv.ui.movie.models.MovieCard
import np.com.androidtv.ui.movie.repository.MovieRepository
import np.com.androidtv.ui.tvShows.ErrorGuidedStepActivity
import np.com.androidtv.utils.Card
import np.com.androidtv.utils.CardListRow
import np.com.androidtv.utils.CardRow
import np.com.androidtv.utils.Events
import np.com.androidtv.utils.MessageEvent
import np.com.androidtv.utils.PaletteHelper
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel

class MovieNewPageAndListFragment : BaseBrowseFragment(), BrowseSupportFragment.MainFragmentAdapterProvider {

    /**
     * Holds the PageRows for the headers pane, both category rows and divider rows. It stays null
     * until setupAdapter runs in onCreate, so earlier calls on it do nothing.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null
    /**
     * Set in onAttach and later passed to RowFragmentFactory in onCreate.
     */
    private lateinit var mContext: Context
    private var analytics: AnalyticsTracker? = null

    /**
     * Clears the rows and rebuilds them. A category with sub-categories becomes a PageRow right
     * away. A category without them adds nothing, unless it is named "Continue Watching", in which
     * case its row arrives later through the observer. Example: slugs [action, comedy, free-hd,
     * free-old] get one divider, placed before free-hd. A null slug counts as not free, and index
     * 0 never gets a divider.
     */
    fun bindCategories(data: List<MovieCategoryModel>) {
        rowsAdapter?.clear()
        data.forEachIndexed { index, movieCategoryModel ->

            if (movieCategoryModel.categories.isEmpty()) {
                if (movieCategoryModel.name == "Continue Watching") {
                    // Each call creates a new repository and a new observer tied to the view
                    // lifecycle. Every emission inserts, replaces or removes row 0 through
                    // updateContinueWatchingRow.
                    MovieRepository(requireContext()).getContinueWatching().observe(
                        viewLifecycleOwner
                    ) { continueWatching ->
                        updateContinueWatchingRow(movieCategoryModel, this, continueWatching)
                    }
                }

            } else {

                if (index != 0) {
                    val previousCategory = data[index - 1]
                    if (previousCategory.slug?.contains("free") != true &&
                        movieCategoryModel.slug?.contains("free") == true
                    ) {
                        addDividerRow()
                    }
                }

                val headerItem = MovieHeaderItem(category = movieCategoryModel)
                rowsAdapter?.add(PageRow(headerItem))
            }
        }

        // Runs only when the adapter exists and holds no rows. It opens the error screen, passes
        // this class's simple name as the source, and finishes the host activity.
        if (rowsAdapter?.size() == 0) {
            val intent = Intent(activity, ErrorGuidedStepActivity::class.java)
            intent.putExtra("EXTRA_ERROR_MSG", "No data found.")
            intent.putExtra("error_source", MovieTV::class.java.simpleName)
            activity?.startActivity(intent)
            activity?.finish()
        }

        // Pairs with prepareEntranceTransition in onCreate, so the entrance transition plays only
        // once rows have been bound.
        startEntranceTransition()
    }

    private fun addDividerRow() {
        // Divider headers carry no category. HeaderPresenterSelector draws them with
        // LayoutPresenter instead of NormalHeaderPresenter.
        val headerItem = MovieHeaderItem(type = HEADER_VIEW_TYPE.DIVIDER)
        val pageRow = PageRow(headerItem)
        rowsAdapter?.add(pageRow)
    }

    /**
     * Returns the adapter built from this fragment in the property initializer, so the browse host
     * always sees the same instance.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        return mainFragmentAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Order matters: headers and the entrance transition are prepared before the adapter is set,
     * and the PageRow factory must be registered before any PageRow is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up on every creation, so the instance held in the companion object belongs to the
        // current activity.
        setupBackgroundManager()
        // Logs a page_view for movie_home each time the fragment is created. The tracker stays
        // null if there is no activity.
        analytics = activity?.let { AnalyticsTracker.getInstance(it) }
        val event = AnalyticsEvent.AnalyticsEventBuilder().screenName("movie_home").build()
        analytics?.logEvent("page_view", event)

        setupHeaders()
        prepareEntranceTransition()
        setupAdapter()
        val presenterSelector = mainFragmentRegistry
        // Page rows get their fragments from this factory
        presenterSelector.registerFragment(PageRow::class.java, RowFragmentFactory(mContext))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once the view exists, so each PageRow header is drawn according to its
        // MovieHeaderItem type.
        setHeaderPresenterSelector(HeaderPresenterSelector())
    }

    /**
     * Writes the shared companion field. The activity window is attached only when the manager is
     * not attached yet, so re-creating the fragment in the same activity reuses the existing
     * attachment.
     */
    private fun setupBackgroundManager() {
        val act = activity
        act?.let {
            backgroundManager = BackgroundManager.getInstance(act)
            if (backgroundManager?.isAttached != true) backgroundManager?.attach(act.window)
            backgroundManager?.color = (resources.getColor(R.color.b))
        }
    }

    private fun setupAdapter() {
        // Every PageRow shown in the headers pane lives in this adapter, and the browse fragment
        // shows it through the adapter property.
        rowsAdapter = ArrayObjectAdapter(ListRowPresenter(2, true))
        adapter = rowsAdapter
    }

    private fun setupHeaders() {
        // Headers stay visible, and Back returns focus from the rows to the headers pane.
        headersState = HEADERS_ENABLED
        isHeadersTransitionOnBackEnabled = true
        brandColor = resources.getColor(R.color.m)

        showTitle(true)

        title = "Movies"

        // Set search click listener
        setOnSearchClickedListener { onSearchClicked(this, it) }
    }

    private val mainFragmentAdapter: BrowseSupportFragment.MainFragmentAdapter<Fragment> = BrowseSupportFragment.MainFragmentAdapter<Fragment>(this)

    /**
     * Registered for PageRow in onCreate, so the browse fragment asks it for a page fragment
     * whenever a header is selected.
     */
    private class RowFragmentFactory constructor(
        private val context: Context
    ) : BrowseSupportFragment.FragmentFactory<Fragment>() {
        override fun createFragment(rowObj: Any): Fragment? {
            // Every page row must be a Row whose header item is a MovieHeaderItem, or these casts throw.
            // The category travels as a Serializable under "data" and is read back in
            // loadCategoryData.
            val row = rowObj as Row
            val headerItem = row.headerItem as MovieHeaderItem
            val rowFragment = MovieRowsFragment()

            val bundle = Bundle()
            bundle.putSerializable("data", headerItem.category)
            rowFragment.arguments = bundle

            return rowFragment
        }
    }

    /**
     * The page for one category. It reads the category from its arguments, fills its own
     * rowsAdapter with one CardListRow per sub-category, routes card clicks to the detail or grid
     * screens, and recolors the shared background for the focused card.
     */
    class MovieRowsFragment : RowsSupportFragment(), Palette.PaletteAsyncListener {

        /**
         * Separate from the outer fragment's adapter. CardRowPresenterSelector draws the
         * CardListRows built in buildRow.
         */
        private val rowsAdapter: ArrayObjectAdapter = ArrayObjectAdapter(CardRowPresenterSelector())
        private var category: MovieCategoryModel? = null
        private var analytics: AnalyticsTracker? = null
        private var selectedPosition = -1
        /**
         * Set to true at construction and whenever the headers-pane selection changes. The rows
         * grid listener in onViewCreated reads it to decide whether row 0 gets a new alignment.
         */
        private var resetAlignment = false

        init {
            adapter = rowsAdapter

            // Posts ITEM_CLICK on the EventBus for every click, including No_Op cards and items
            // that are not Cards, before anything else is handled.
            setOnItemViewClickedListener { itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any? ->
                EventBus.getDefault().post(MessageEvent(Events.ITEM_CLICK))
                if (item is Card) {
                    // Branches are checked in order. No_Op cards do nothing; listing and
                    // continue-watching cards open the detail screen by slug; poster card views
                    // open the grid for their sub-category; everything else is ignored.
                    when {
                        "No_Op" == item.extraText -> {
                            return@setOnItemViewClickedListener
                        }
                        item.type == Card.Type.MOVIE_LISTING_HOVER || item.type == Card.Type.CONTINUE_WATCHING -> {
                            // Assumes every clicked row is a CardListRow, which is what buildRow
                            // produces; the header name becomes the analytics item category.
                            val row = (row as CardListRow)
                            val event: AnalyticsEvent = AnalyticsEvent.AnalyticsEventBuilder()
                                .screenName("movie_home")
                                .itemName(item.title)
                                .itemCategory(row.headerItem.name)
                                .contentType("sampletv_shows")
                                .build()
                            analytics?.logEvent("select_item", event)

                            val intent = Intent(
                                activity,
                                DetailBlankActivity::class.java
                            )
                            // A card without a slug sends an empty string rather than no extra.
                            intent.putExtra("slug", item.slug ?: "")
                            startActivity(intent)
                        }
                        itemViewHolder?.view is PosterCardView -> {
                            val cardRow = (row as CardListRow).cardRow
                            val event: AnalyticsEvent = AnalyticsEvent.AnalyticsEventBuilder()
                                .itemCategory(cardRow?.title)
                                .contentType("sampletv")
                                .build()
                            analytics?.logEvent("select_item", event)

                            // The sub-category slug is read from the row's CardRow extra. The
                            // page's own category supplies the header slug and name.
                            val intent = Intent(context, MovieListGridActivity::class.java)
                            intent.putExtra("MOVIE_CATEGORY_SLUG", cardRow?.extra)
                            intent.putExtra("MOVIE_HEADER_SLUG", category?.slug)
                            intent.putExtra("MOVIE_HEADER", category?.name)
                            intent.putExtra("MOVIE_CATEGORY", cardRow?.title)

                            startActivity(intent)
                        }
                        else -> {
                        }
                    }
                }
            }

            setOnItemViewSelectedListener { itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any? ->
                if (item is MovieCard) selectedPosition = (item as Card).position
            }

            resetAlignment = true
        }

        /**
         * Palette callback from applyBackground. It sets the shared background to the palette's
         * status bar color and ignores any exception thrown while doing so.
         */
        override fun onGenerated(palette: Palette?) {
            val colors = PaletteHelper.getPaletteColors(palette)
            try {
                getBackgroundManager()?.color = colors.statusBarColor
            } catch (e: Exception) {
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            analytics = activity?.let { AnalyticsTracker.getInstance(it) }

            // Assumes this page is hosted by MovieNewPageAndListFragment; any other parent makes
            // the cast throw.
            val mainFragment = parentFragment as MovieNewPageAndListFragment
            val gridView = mainFragment.headersSupportFragment.verticalGridView

            gridView?.run {
                // A new header selection marks the next selection of row 0 as a fresh entry.
                setOnChildSelectedListener { parent: ViewGroup?, view: View?, position: Int, id: Long ->
                    resetAlignment = true
                }
            }

            val gridViewRow = (parentFragment as MovieNewPageAndListFragment).rowsSupportFragment.verticalGridView
            gridViewRow?.run {
                // On each selection the host title is hidden. Rows after 0 always clear the flag
                // and use the alignment offset from R.dimen.r. Row 0 changes alignment, using
                // R.dimen.q, only when the flag is false. Example: pick a header (flag true),
                // focus row 0 (left as is), move to row 1 (flag false, R.dimen.r offset), return
                // to row 0 (R.dimen.q offset applied).
                setOnChildSelectedListener { group: ViewGroup?, view: View?, position: Int, id: Long ->
                    (parentFragment as MovieNewPageAndListFragment).getMainFragmentAdapter()?.fragmentHost?.showTitleView(false)
                    if (position == 0) {
                        if (!resetAlignment) {
                            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
                            windowAlignmentOffsetPercent = 0f
                            windowAlignmentOffset = this@MovieRowsFragment.context?.resources
                                ?.getDimension(R.dimen.q)?.toInt() ?: 0
                            itemAlignmentOffsetPercent = 0f
                            itemAlignmentOffset = 0
                            resetAlignment = false
                        }
                    } else {
                        resetAlignment = false

                        windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
                        windowAlignmentOffsetPercent = 0f
                        windowAlignmentOffset = this@MovieRowsFragment.context?.resources
                            ?.getDimension(R.dimen.r)?.toInt() ?: 0
                        itemAlignmentOffsetPercent = 0f
                        itemAlignmentOffset = 0
                    }
                }
            }

            // Calls the setter again, so this listener takes the place of the one set in init.
            // Each focused Card with an image URL starts a background load.
            setOnItemViewSelectedListener { itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any? ->
                if (item is Card) {
                    item.imageUrl?.let { loadBackground(it, true) }
                }
            }

            loadCategoryData()
            // Tells the hosting browse fragment that this page's view is ready.
            getMainFragmentAdapter()?.fragmentHost?.notifyViewCreated(getMainFragmentAdapter())
        }

        private fun loadCategoryData() {
            val args = arguments
            // Reads back the Serializable stored by RowFragmentFactory. A missing value, or one
            // that is not a MovieCategoryModel, leaves the page empty.
            val category = args?.getSerializable("data")
            if (category != null && category is MovieCategoryModel) {
                this.category = category

                //Add category rows
                if (category.name == "Continue Watching") {
                    context?.let { ctx ->
                        MovieRepository(ctx).getContinueWatching().observe(
                            viewLifecycleOwner
                        ) { continueWatching ->
                            loadContinueWatching(this, continueWatching)
                        }
                    }
                } else {
                    // Regular categories show a view-more card and use hover listing cards.
                    addCategoryRows(category, true, Card.Type.MOVIE_LISTING_HOVER, SimpleCardPresenterSelector(requireActivity()))
                }
            }
        }

        /**
         * Called on every live-data emission. It clears all rows first and swallows any failure
         * from that, so each emission rebuilds the page from scratch.
         */
        private fun loadContinueWatching(rowsFragment: MovieRowsFragment, category: MovieCategoryModel?) {
            try {
                rowsFragment.rowsAdapter.removeItems(0, rowsFragment.rowsAdapter.size())
            } catch (e: Exception) {
            }
            // Only the first sub-category's movie count decides. A null or empty list counts as
            // no movies.
            if ((category?.categories?.firstOrNull()?.movies?.size ?: 0) > 0) {
                // The !! cannot throw here, since the size check above only passes for a non-null
                // category.
                rowsFragment.addCategoryRows(
                    category!!, false, Card.Type.CONTINUE_WATCHING,
                    SimpleCardPresenterSelector(rowsFragment.requireActivity())
                )
            } else {
                rowsFragment.rowsAdapter.remove(0)
            }
        }

        private fun addCategoryRows(
            category: MovieCategoryModel,
            isShowViewMore: Boolean,
            cardType: Card.Type,
            selector: SimpleCardPresenterSelector
        ) {
            // MovieCardMapper builds the CardRows from the sub-categories. The view-more flag and
            // card type come from the caller. If there is no activity, rows is null and the !!
            // below throws.
            val rows = activity?.let { it1 ->
                MovieCardMapper.buildCardRows(
                    category.categories, MovieCardMapper.MoreCardConfig(
                        true,
                        10,
                        isShowViewMore,
                        cardType
                    ), hoverCardPresenter = selector, context = it1
                )
            }
            for (model: CardRow in rows!!) {
                when (model.type) {
                    // Only CardRows of type 0 become rows; every other type is skipped.
                    0 -> rowsAdapter.add(buildRow(model))
                    else -> {
                    }
                }
            }
        }

        private fun buildRow(model: CardRow): Row {
            // Each row gets its own adapter with a CardPresenterSelector. A null cards list gives
            // an empty row. The CardRow is kept on the CardListRow so the click handler can read
            // its title and extra.
            val presenter = activity?.let { CardPresenterSelector(it) }
            val adapter = ArrayObjectAdapter(presenter)
            if (model.cards != null) {
                for (card: Card? in model.cards!!) {
                    adapter.add(card)
                }
            }
            val header = HeaderItem(model.title)
            return CardListRow(header, adapter, model)
        }

        private fun loadBackground(url: String, setRowBackground: Boolean) {
            activity
            // Loads the image as a center-cropped bitmap with automatic disk caching and shows the
            // leanback protection color while loading. The result is handed to
            // BackgroundImageTarget.
            Glide
                .with(this)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions().centerCrop().placeholder(androidx.leanback.R.color.lb_background_protection))
                .into(BackgroundImageTarget(setRowBackground, this))
        }

        //Glide callback
        class BackgroundImageTarget(
            private val setRowBackground: Boolean,
            private val rowsFragment: MovieRowsFragment
        ) : CustomTarget<Bitmap>() {

            /**
             * With the flag true, the bitmap only feeds palette extraction, and the color lands in
             * onGenerated. With it false, the bitmap itself becomes the shared background. The
             * only caller in this code passes true.
             */
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (setRowBackground) {
                    rowsFragment.applyBackground(resource)
                } else {
                    getBackgroundManager()?.setBitmap(resource)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {}
        }

        private fun applyBackground(backgroundBitmap: Bitmap) {
            // Generates the palette asynchronously and reports back to onGenerated on this
            // fragment.
            Palette.from(backgroundBitmap).generate(this)
        }
    }

    class HeaderPresenterSelector : PresenterSelector() {
        /**
         * Every header item must be a PageRow with a MovieHeaderItem, or the casts throw. The when
         * covers both header types, so no else branch is needed.
         */
        override fun getPresenter(item: Any): Presenter {
            val header = item as PageRow
            return when ((header.headerItem as MovieHeaderItem).type) {
                HEADER_VIEW_TYPE.NORMAL -> NormalHeaderPresenter()
                HEADER_VIEW_TYPE.DIVIDER -> LayoutPresenter()
            }
        }
    }

    companion object {
        /**
         * Shared by all instances and set again in each outer onCreate. The row fragments and the
         * Glide target reach it through getBackgroundManager.
         */
        private var backgroundManager: BackgroundManager? = null

        fun getBackgroundManager(): BackgroundManager? {
            return backgroundManager
        }

        /**
         * Expects continueWatching to have at least one sub-category, because categories[0] is
         * read without a check. The row is found by its header name at index 0. Example: with 3
         * movies and an existing row, the row is replaced; with no existing row, it is inserted at
         * 0 and the other rows shift down. With 0 movies, an existing row is removed and selection
         * goes back to position 0.
         */
        private fun updateContinueWatchingRow(
            data: MovieCategoryModel,
            fragment: MovieNewPageAndListFragment,
            continueWatching: MovieCategoryModel
        ) {
            val size = continueWatching.categories[0].movies?.size ?: 0
            if (size > 0) {
                val headerItem = MovieHeaderItem(
                    category = data
                )
                val pageRow = PageRow(headerItem)

                // takeIf keeps get(0) from being called on an empty adapter, and the nullable cast
                // turns that case into null.
                val existingRow = fragment.rowsAdapter?.takeIf { it.size() > 0 }?.get(0) as PageRow?
                if (existingRow?.headerItem?.name == "Continue Watching") {
                    fragment.rowsAdapter?.replace(0, pageRow)
                } else {
                    fragment.rowsAdapter?.add(0, pageRow)
                }
            } else {
                //Delete the continue watching row if exists
                if ((fragment.rowsAdapter?.size() ?: 0) > 0) {
                    val existingRow = fragment.rowsAdapter?.get(0) as PageRow
                    if (existingRow.headerItem?.name == "Continue Watching") {
                        fragment.rowsAdapter?.let { x -> x.remove(x.get(0) as PageRow) }
                        fragment.setSelectedPosition(0, true)
                    }
                }
            }
        }

        /**
         * The clicked view is not needed; only the hosting fragment is used to start the search.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onSearchClicked(rowsFragment: MovieNewPageAndListFragment, view: View) {
            val intent = Intent(
                rowsFragment.activity,
                SearchActivity::class.java
            )
            // Tells SearchActivity to search movies.
            intent.putExtra("type", "movies")
            rowsFragment.startActivity(intent)
        }
    }
}
