package np.com.androidtv.ui.movie

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.b_2
import androidx.leanback.app.f_2
import androidx.leanback.widget.D0_2
import androidx.leanback.widget.G0_2
import androidx.leanback.widget.O_2
import androidx.leanback.widget.a0_2
import androidx.leanback.widget.d_2
import androidx.leanback.widget.l0_2
import androidx.leanback.widget.w0_2
import androidx.leanback.widget.x0_2
import B3.c_2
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
import np.com.geniussystems.android.mobile.iptv.R as AppResources
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel

class MovieNewPageAndListFragment : BaseBrowseFragment(), f_2.u_2 {

    private var rowsAdapter: d_2? = null
    private lateinit var mContext: Context
    private var analytics: AnalyticsTracker? = null

    /**
     * Rebuilds the header rows from the categories in the order given, inserting a divider where
     * free categories begin.
     */
    fun bindCategories(data: List<MovieCategoryModel>) {
        rowsAdapter?.u()
        data.forEachIndexed { index, movieCategoryModel ->

            if (movieCategoryModel.categories.isEmpty()) {
                // Categories with no sub-categories are dropped, except "Continue Watching", whose
                // row is added later by this observer once the repository delivers data.
                if (movieCategoryModel.name == "Continue Watching") {
                    // viewLifecycleOwner throws IllegalStateException if there is no view yet, so
                    // this must run after the view has been created.
                    MovieRepository(requireContext()).getContinueWatching().observe(
                        viewLifecycleOwner
                    ) { t ->
                        updateContinueWatchingRow(movieCategoryModel, this, t)
                    }
                }

            } else {

                // A divider goes in only where the list passes from a slug without "free" to one
                // with it, and never before index 0. For example, slugs [action, free-new,
                // free-drama] give one divider, placed before free-new.
                if (index != 0) {
                    val previousCategory = data[index - 1]
                    if (!previousCategory.slug.contains("free") &&
                        movieCategoryModel.slug.contains("free")
                    ) {
                        addDividerRow()
                    }
                }

                val headerItem = MovieHeaderItem(category = movieCategoryModel)
                rowsAdapter?.s(l0_2(headerItem))
            }
        }

        // When no row was added, the error screen opens with a fixed message and the host activity
        // is closed.
        if (rowsAdapter?.p() == 0) {
            val intent = Intent(activity, ErrorGuidedStepActivity::class.java)
            intent.putExtra("EXTRA_ERROR_MSG", "No data found.")
            intent.putExtra("error_source", MovieTV::class.java.simpleName)
            activity?.startActivity(intent)
            activity?.finish()
        }

        k1()
    }

    private fun addDividerRow() {
        val headerItem = MovieHeaderItem(type = HEADER_VIEW_TYPE.DIVIDER)
        val l0 = l0_2(headerItem)
        rowsAdapter?.s(l0)
    }

    override fun m0(): f_2.t_2<Fragment> {
        return mainFragmentAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up on first creation only. After recreation, the instance held in the companion
        // object is kept.
        if (savedInstanceState == null) setupBackgroundManager()
        analytics = activity?.let { AnalyticsTracker.getInstance(it) }
        val event = AnalyticsEvent.AnalyticsEventBuilder().screenName("movie_home").build()
        analytics?.logEvent("page_view", event)

        setupHeaders()
        i1()
        setupAdapter()
        val presenterSelector = q1()
        // Page rows get their fragments from this factory
        presenterSelector.b(l0_2::class.java, RowFragmentFactory(mContext))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        H1(HeaderPresenterSelector())
    }

    private fun setupBackgroundManager() {
        val act = activity
        act?.let {
            backgroundManager = b_2.i(act)
            backgroundManager?.a(act.window)
            backgroundManager?.v(resources.getColor(AppResources.color.b))
        }
    }

    private fun setupAdapter() {
        rowsAdapter = d_2(a0_2(2, true))
        adapter = rowsAdapter
    }

    private fun setupHeaders() {
        J1(1)
        K1(true)
        D1(resources.getColor(AppResources.color.m))

        U0(true)

        W0("Movies")

        // Set search click listener
        V0 { onSearchClicked(this, it) }
    }

    private val mainFragmentAdapter: f_2.t_2<Fragment> = f_2.t_2<Fragment>(this)

    private class RowFragmentFactory constructor(
        private val context: Context
    ) : f_2.p_2<Fragment>() {
        override fun a(rowObj: Any): Fragment? {
            // Every page row must be a D0_2 whose a() is a MovieHeaderItem, or these casts throw.
            // The category travels as a Serializable under "data" and is read back in
            // loadCategoryData.
            val row = rowObj as D0_2
            val headerItem = row.a() as MovieHeaderItem
            val rowFragment = MovieRowsFragment()

            val bundle = Bundle()
            bundle.putSerializable("data", headerItem.category)
            rowFragment.arguments = bundle

            return rowFragment
        }
    }

    class MovieRowsFragment : androidx.leanback.app.p_2(), h2.b_2.d_2 {

        private val rowsAdapter: d_2 = d_2(CardRowPresenterSelector())
        private var category: MovieCategoryModel? = null
        private var analytics: AnalyticsTracker? = null
        private var selectedPosition = -1
        private var resetAlignment = false

        init {
            adapter = rowsAdapter

            setOnItemViewClickedListener { itemViewHolder: w0_2.a_2?, item: Any?, rowViewHolder: G0_2.b_2?, row: Any? ->
                EventBus.getDefault().post(MessageEvent(Events.ITEM_CLICK))
                if (item is Card) {
                    when {
                        "No_Op" == item.extraText -> {
                            return@setOnItemViewClickedListener
                        }
                        // Type is checked before the view, so movie and continue-watching cards
                        // always open the detail screen, even inside a PosterCardView.
                        item.type == Card.Type.MOVIE_LISTING_HOVER || item.type == Card.Type.CONTINUE_WATCHING -> {
                            val row = (row as CardListRow)
                            val event: AnalyticsEvent = AnalyticsEvent.AnalyticsEventBuilder()
                                .screenName("movie_home")
                                .itemName(item.title)
                                .itemCategory(row.a().d())
                                .contentType("sampletv_shows")
                                .build()
                            analytics?.logEvent("select_item", event)

                            val intent = Intent(
                                activity,
                                DetailBlankActivity::class.java
                            )
                            // A null slug is sent as an empty string rather than left out.
                            intent.putExtra("slug", item.slug ?: "")
                            startActivity(intent)
                        }
                        itemViewHolder?.a is PosterCardView -> {
                            val cardRow = (row as CardListRow).cardRow
                            val event: AnalyticsEvent = AnalyticsEvent.AnalyticsEventBuilder()
                                .itemCategory(cardRow?.title)
                                .contentType("sampletv")
                                .build()
                            analytics?.logEvent("select_item", event)

                            val intent = Intent(context, MovieListGridActivity::class.java)
                            // The grid is keyed by the card row's extra. The page category's slug
                            // and name are passed along as context.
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

            setOnItemViewSelectedListener { itemViewHolder: w0_2.a_2?, item: Any?, rowViewHolder: G0_2.b_2?, row: Any? ->
                if (item is MovieCard) selectedPosition = (item as Card).position
            }

            // Starts true. Selecting row 0 then leaves the alignment as it is until a later row
            // has been selected.
            resetAlignment = true
        }

        override fun E(palette: h2.b_2?) {
            val colors = PaletteHelper.getPaletteColors(palette)
            // Setting the background colour is best effort, and any exception is swallowed.
            try {
                getBackgroundManager()?.v(colors.statusBarColor)
            } catch (e: Exception) {
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            analytics = activity?.let { AnalyticsTracker.getInstance(it) }

            // This fragment must be a child of MovieNewPageAndListFragment, or this cast throws
            // ClassCastException.
            val mainFragment = parentFragment as MovieNewPageAndListFragment
            val gridView = mainFragment.p1().verticalGridView

            gridView?.run {
                setOnChildSelectedListener { parent: ViewGroup?, view: View?, position: Int, id: Long ->
                    resetAlignment = true
                }
            }

            val gridViewRow = (parentFragment as MovieNewPageAndListFragment).r1().verticalGridView
            gridViewRow?.run {
                setOnChildSelectedListener { group: ViewGroup?, view: View?, position: Int, id: Long ->
                    (parentFragment as MovieNewPageAndListFragment).m0()?.b()?.a(false)
                    // Row 0 gets the q offset only when the selection comes from a later row of
                    // this list. A selection in the outer grid sets the flag again, which skips
                    // it.
                    if (position == 0) {
                        if (!resetAlignment) {
                            windowAlignment = 0
                            windowAlignmentOffsetPercent = 0f
                            windowAlignmentOffset = this@MovieRowsFragment.context?.resources
                                ?.getDimension(AppResources.dimen.q)?.toInt() ?: 0
                            itemAlignmentOffsetPercent = 0f
                            itemAlignmentOffset = 0
                            resetAlignment = false
                        }
                    } else {
                        resetAlignment = false

                        windowAlignment = 0
                        windowAlignmentOffsetPercent = 0f
                        windowAlignmentOffset = this@MovieRowsFragment.context?.resources
                            ?.getDimension(AppResources.dimen.r)?.toInt() ?: 0
                        itemAlignmentOffsetPercent = 0f
                        itemAlignmentOffset = 0
                    }
                }
            }

            setOnItemViewSelectedListener { itemViewHolder: w0_2.a_2?, item: Any?, rowViewHolder: G0_2.b_2?, row: Any? ->
                if (item is Card) {
                    item.imageUrl?.let { loadBackground(it, true) }
                }
            }

            loadCategoryData()
            m0()?.b()?.b(m0())
        }

        private fun loadCategoryData() {
            val args = arguments
            val category = args?.getSerializable("data")
            if (category != null && category is MovieCategoryModel) {
                this.category = category

                //Add category rows
                if (category.name == "Continue Watching") {
                    context?.let { ctx ->
                        MovieRepository(ctx).getContinueWatching().observe(
                            viewLifecycleOwner
                        ) { t ->
                            loadContinueWatching(this, t)
                        }
                    }
                } else {
                    // Ordinary categories show a view-more card. The continue-watching row is
                    // built without one.
                    addCategoryRows(category, true, Card.Type.MOVIE_LISTING_HOVER, SimpleCardPresenterSelector(requireActivity()))
                }
            }
        }

        private fun loadContinueWatching(rowsFragment: MovieRowsFragment, category: MovieCategoryModel?) {
            // Failures here are ignored so that the steps below still run.
            try {
                rowsFragment.rowsAdapter.y(0, category?.categories?.size ?: 0)
            } catch (e: Exception) {
            }
            // Only the first sub-category's movie count decides. A null categories or movies list
            // throws NullPointerException, and an empty categories list throws
            // IndexOutOfBoundsException.
            if (category?.categories?.get(0)?.movies?.size!! > 0) {
                rowsFragment.addCategoryRows(
                    category!!, false, Card.Type.CONTINUE_WATCHING,
                    SimpleCardPresenterSelector(rowsFragment.requireActivity())
                )
            } else {
                rowsFragment.rowsAdapter.x(0)
            }
        }

        private fun addCategoryRows(
            category: MovieCategoryModel,
            isShowViewMore: Boolean,
            cardType: Card.Type,
            selector: SimpleCardPresenterSelector
        ) {
            val rows = activity?.let { it1 ->
                MovieCardMapper.buildCardRows(
                    category.categories, MovieCardMapper.MoreCardConfig(
                        true,
                        10,
                        isShowViewMore,
                        cardType
                    ), presenterSelector = selector, context = it1
                )
            }
            // Throws NullPointerException when no activity is attached. Only rows of type 0 are
            // added, and all others are dropped.
            for (model: CardRow in rows!!) {
                when (model.type) {
                    0 -> rowsAdapter.s(buildRow(model))
                    else -> {
                    }
                }
            }
        }

        private fun buildRow(model: CardRow): D0_2 {
            val presenter = activity?.let { CardPresenterSelector(it) }
            val adapter = d_2(presenter)
            // A null card list still produces a row with its header and no cards.
            if (model.cards != null) {
                for (card: Card? in model.cards!!) {
                    adapter.s(card)
                }
            }
            val header = O_2(model.title)
            return CardListRow(header, adapter, model)
        }

        private fun loadBackground(url: String, setRowBackground: Boolean) {
            activity
            com.bumptech.glide.b_2
                .v(this)
                .g()
                .P0(url)
                .g(m3.a_2.e)
                .a(A3.f_2().d().f0(G0.c_2.d))
                .G0(BackgroundImageTarget(setRowBackground, this))
        }

        //Glide callback
        class BackgroundImageTarget(
            private val setRowBackground: Boolean,
            private val rowsFragment: MovieRowsFragment
        ) : c_2<Bitmap>() {

            override fun e(resource: Bitmap, transition: C3.d_2<in Bitmap>?) {
                // The only call in this class passes true, so the bitmap goes through palette
                // extraction and not straight to the background manager.
                if (setRowBackground) {
                    rowsFragment.applyBackground(resource)
                } else {
                    getBackgroundManager()?.u(resource)
                }
            }

            override fun i(placeholder: Drawable?) {}

            override fun l(errorDrawable: Drawable?) {}
        }

        private fun applyBackground(backgroundBitmap: Bitmap) {
            // The palette result comes back through E, because this fragment is the listener
            // passed here.
            h2.b_2.b(backgroundBitmap).a(this)
        }
    }

    class HeaderPresenterSelector : x0_2() {
        override fun a(item: Any): w0_2 {
            // Every header row must wrap a MovieHeaderItem. Divider rows from addDividerRow
            // satisfy this as well.
            val header = item as l0_2
            // The when covers both HEADER_VIEW_TYPE values, so adding a value means adding a
            // presenter here.
            return when ((header.a() as MovieHeaderItem).type) {
                HEADER_VIEW_TYPE.NORMAL -> NormalHeaderPresenter()
                HEADER_VIEW_TYPE.DIVIDER -> LayoutPresenter()
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance and outlives any single
         * fragment. It stays null until setupBackgroundManager runs with an activity attached.
         */
        private var backgroundManager: b_2? = null

        fun getBackgroundManager(): b_2? {
            return backgroundManager
        }

        private fun updateContinueWatchingRow(
            data: MovieCategoryModel,
            fragment: MovieNewPageAndListFragment,
            t: MovieCategoryModel
        ) {
            // Only the first sub-category's movie count decides. An empty categories list throws
            // IndexOutOfBoundsException here.
            val size = t.categories[0].movies?.size ?: 0
            if (size > 0) {
                val headerItem = MovieHeaderItem(
                    category = data
                )
                val l0 = l0_2(headerItem)

                val existingRow = fragment.rowsAdapter?.a(0) as l0_2
                // Repeated observer updates all end up here. The name check at index 0 tells an
                // existing Continue Watching row apart from the first ordinary category row.
                if (existingRow.a()?.d() == "Continue Watching") {
                    fragment.rowsAdapter?.z(0, l0)
                } else {
                    fragment.rowsAdapter?.r(0, l0)
                }
            } else {
                //Delete the continue watching row if exists
                if ((fragment.rowsAdapter?.p() ?: 0) > 0) {
                    val existingRow = fragment.rowsAdapter?.a(0) as l0_2
                    if (existingRow.a()?.d() == "Continue Watching") {
                        fragment.rowsAdapter?.let { x -> x.x(x.a(0) as l0_2) }
                        fragment.P1(0, true)
                    }
                }
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onSearchClicked(rowsFragment: MovieNewPageAndListFragment, view: View) {
            val intent = Intent(
                rowsFragment.activity,
                SearchActivity::class.java
            )
            intent.putExtra("type", "movies")
            rowsFragment.startActivity(intent)
        }
    }
}
