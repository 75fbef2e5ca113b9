/*
 * Shows one section's items as a grid of cards, titled from the activity intent's "name" extra.
 * The branding flag picks the analytics screen key and category, which are kept in companion
 * fields shared by every instance. The view model is scoped to the activity; each card list it
 * emits is added after a 500 ms delay, and only then is the adapter attached and the entrance
 * transition started. Clicks are tracked as "select_item" and route "vod" cards to
 * PlayDirectlyActivity and all other cards to MoviesDetailActivity.
 */
package np.com.androidtv.ui.tvShows.fragment

import analytics.AnalyticsEvent.AnalyticsEventBuilder
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProvider
import app.base.ScopedFragment
import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.ui.tvShows.MoviesDetailActivity
import np.com.androidtv.ui.tvShows.PlayDirectlyActivity
import np.com.androidtv.ui.tvShows.ViewMoreCategoryViewModel
import np.com.androidtv.ui.tvShows.ViewModelFactory
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.utils.AppUtils
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.utils.Utils
import repository.TvShowRepository

class ViewMoreFragment : ScopedFragment(), OnItemViewClickedListener {

    private var rowAdapter: ArrayObjectAdapter? = null
    private lateinit var viewModel: ViewMoreCategoryViewModel
    private var analytics: AnalyticsTracker? = null
    private var sectionName: String = ""

    /**
     * These values live on the companion, so every instance shares them, and each onCreate
     * overwrites them before any tracking happens.
     */
    companion object {
        // New screen + category
        private var viewMoreKey = "VIEW_MORE_TVSHOWS"
        private var categoryName = "tvshows"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Branded build reports its own screen key and category
        if (AppUtils.isEnabled()) {
            viewMoreKey = "VIEW_MORE_VISTAPLAY"
            categoryName = "vistaplay"
        } else {
            viewMoreKey = "VIEW_MORE_TVSHOWS"
            categoryName = "tvshows"
        }

        // Analytics setup
        analytics = activity?.let { AnalyticsTracker.from(it) }
        analytics?.track(
            "page_view",
            AnalyticsEventBuilder()
                .setScreen(viewMoreKey)
                .build()
        )

        val gridPresenter = VerticalGridPresenter(1)
        gridPresenter.setNumberOfColumns(Utils.calculateColumns(context, 3))
        setGridPresenter(gridPresenter)

        val data = activity?.intent
        // A missing extra becomes the string "null", which is then used as both the title and the
        // analytics section.
        sectionName = data?.getStringExtra("name").toString()

        showTitle(true)
        setTitle(sectionName)

        // CardPresenterSelector picks a presenter for each item. The adapter is attached to the
        // grid only once items arrive.
        rowAdapter = context?.let {
            ArrayObjectAdapter(CardPresenterSelector(it))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnItemViewClickedListener(this)

        activity?.also {
            val tvShowsDao =
                TvShowsDatabase.Companion.getDatabase(requireContext()).getTvShowDao()
            val tvShowRepository = TvShowRepository(tvShowsDao)
            val factory = ViewModelFactory(tvShowRepository)
            // Scoped to the activity, so this view model is shared with anything else that uses
            // that activity and outlives this fragment.
            viewModel =
                ViewModelProvider(it, factory).get(ViewMoreCategoryViewModel::class.java)

            viewModel.getCards().observe(viewLifecycleOwner) { items ->
                items?.let {
                    // A null emission is ignored, so the entrance transition is prepared only when
                    // there is a list to show.
                    prepareEntranceTransition()

                    // The posted callback is not tied to the view lifecycle; it runs 500 ms later
                    // on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { addItemsToAdapter(it) },
                        500
                    )
                }
            }
        }
    }

    private fun addItemsToAdapter(items: List<Any?>) {
        // Items are inserted at index 0 without clearing, so a later emission goes in front of the
        // earlier items: [A,B] plus [C] gives [C,A,B].
        rowAdapter?.addAll(0, items)
        adapter = rowAdapter
        startEntranceTransition()
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        val card = item as Card

        analytics?.track(
            "select_item",
            AnalyticsEventBuilder()
                .setScreen(viewMoreKey)
                .setItemTitle(card.title)
                .setSection(sectionName)
                .setCategory(categoryName)
                .build()
        )

        // Only an exact, case-sensitive "vod" plays directly; any other value, null included,
        // opens the detail screen.
        if(card.cardContentType.equals("vod")) {
            val intent = Intent(context, PlayDirectlyActivity::class.java)
            intent.putExtra("slug", card.slug)
            intent.putExtra("id", card.id)
            intent.putExtra("type", card.cardContentType)
            startActivity(intent)
        } else {
            val vodDetail = Intent(context, MoviesDetailActivity::class.java)
            // The detail screen receives the card's extraText under "card" and the section title
            // under "category_name".
            vodDetail.putExtra("card", card.extraText)
            vodDetail.putExtra("category_name", sectionName)
            startActivity(vodDetail)
        }
    }
}
