/*
 * Shows a leanback details screen for the item handed over by MoviesDetailActivity: an overview
 * row with Play, Rent and Buy actions at index 0, then rows of bubble cards and episode cards
 * beneath it. onCreate builds the adapter, the actions, the bound details and the first card rows.
 * onViewCreated reads continue-watching history to preselect the episode to resume. Focus changes
 * drill down the rows and record the chosen path in selectedIds, which is sent as JSON to
 * launchFromFragment whenever playback starts. Items that are neither free nor accessible open a
 * buy page, and a RESULT_OK from it makes the activity reload the details.
 */
package np.com.androidtv.ui.tvShows.fragment

import presenters.HoverPresenterSelector

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.history.ContinueWatchingRepository

import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.ui.movie.PaletteColors
import np.com.androidtv.ui.movie.models.MovieCollection
import np.com.androidtv.ui.tvShows.MoviesDetailActivity
import np.com.androidtv.ui.tvShows.PlayDirectlyActivity
import np.com.androidtv.ui.tvShows.buy.BuyPageDetailActivity
import np.com.androidtv.ui.tvShows.cards.models.ItemCard
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.utils.AppUtils
import np.com.androidtv.utils.BlurTransformation
import np.com.androidtv.utils.Card
import np.com.androidtv.utils.CardListRow
import np.com.androidtv.utils.CardRow
import np.com.androidtv.utils.PaletteHelper
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.model.TvShowsCategoryModel
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.SubscriptionConfig
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TokenUtils
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.PaymentType
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.SubscriptionType
import app.errors.SdkConfig
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent
import presenters.DetailsDescriptionPresenter
import details.DetailsModel
import nav.NavConstants
import app.tvshow.launch.launchFromFragment
import java.util.Locale
import java.util.stream.Collectors

/**
 * Implements Palette.PaletteAsyncListener so that palettes generated from the overview image
 * arrive in onGenerated and tint the overview's frame and action background.
 */
class MoviesDetailFragment : DetailsSupportFragment(), Palette.PaletteAsyncListener {

    /**
     * Attached to the activity window in initBackgroundManager; updateBackground puts the
     * screen-sized poster into it.
     */
    var backgroundManager: BackgroundManager? = null
    private var defaultBackground: Drawable? = null
    /**
     * Filled with the default display size in initBackgroundManager; every Glide target here sizes
     * its bitmap from it, so it must be set before updateBackground or onItemSelected run.
     */
    private var displayMetrics: DisplayMetrics? = null
    private var headerPresenter: FullWidthDetailsOverviewSharedElementHelper? = null
    /**
     * Row list of the screen: index 0 holds the overview row added by setupActions, and card rows
     * follow from index 1, each nested row placed right after the row it was opened from.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null
    private var presenterSelector: ClassPresenterSelector? = null
    /**
     * The item received from the activity and the root of every path walked for playback and
     * purchase; selectedItem starts equal to it and may move to a nested child or episode.
     */
    private var movieItem: ChildrenItem? = null
    private var selectedItem: ChildrenItem? = null
    private var movieModel: MovieCollection? = null
    private var categoryName: String? = null
    private var analytics: AnalyticsTracker? = null
    /**
     * Set only by loadDataFromDatabase to the episode list that holds the resumed episode; being
     * non-null is what sends the Play action down the resume route.
     */
    private var episodes: List<ChildrenItem?>? = null
    /**
     * Zero-based index of selectedItem inside episodes, handed to the player as the start
     * position.
     */
    private var episodeIndex: Int? = null
    /**
     * Id/slug path from the show down to the resumed episode as stored in history; its last entry
     * is swapped for the next episode's id when playback moves on.
     */
    private var playEpisodeIds: ArrayList<String>? = null
    private var detailsOverview: DetailsModel? = null
    private var overviewRow: DetailsOverviewRow? = null
    /**
     * Row index focused by the previous selection event; comparing it with the new index tells
     * onItemSelected whether focus stayed in a row, moved down or moved up.
     */
    private var lastSelectedPosition = 0
    private var statusBarView: View? = null
    private var toolbarView: View? = null
    private var rowPresenter: AlignedListRowPresenter? = null
    /**
     * Maps a row index to the index of the bubble last opened in that row, so focusing that same
     * bubble again does not rebuild the rows below it.
     */
    private val rowSelections = HashMap<Int, Int>()
    /**
     * Path of ids and slugs for the current drill-down, one entry per level, serialised to JSON
     * for launchFromFragment. Example: focusing bubble slug s1 in row 1 and then episode e3 in row
     * 2 gives [s1, e3].
     */
    private var selectedIds: ArrayList<String> = ArrayList()
    private val cardRows = ArrayList<CardRow>()

    /**
     * Generation runs asynchronously; the result comes back through onGenerated on this fragment.
     */
    private fun extractPalette(bitmap: Bitmap) {
        Palette.from(bitmap).generate(this)
    }

    /**
     * Wraps one CardRow in a CardListRow whose cards are drawn by CardPresenterSelector; when the
     * fragment has no activity the card adapter gets no presenter.
     */
    private fun buildRow(row: CardRow): Row {
        val cardPresenter = if (activity != null) CardPresenterSelector(requireActivity()) else null
        val cardsAdapter = ArrayObjectAdapter(cardPresenter)
        row.cards?.forEach { card -> cardsAdapter.add(card) }
        return CardListRow(HeaderItem(row.title), cardsAdapter, row)
    }

    /**
     * Builds one row of SHOWS cards for a list of episodes and inserts it at position + 1, or
     * appends it when position is null. Each card carries what launchFromFragment needs, so a
     * click can start playback without looking the episode up again.
     */
    private fun addEpisodeRow(list: List<ChildrenItem?>, position: Int? = null) {
        val row = CardRow()
        row.title = ""
        row.type = 1
        val cards = ArrayList<Card>()

        // i runs from 1 to size and every access uses i - 1, so an empty list makes no cards yet
        // still produces an empty row.
        for (i in 1..list.size) {
            val card = ItemCard()

            card.setmTitle(list[i - 1]?.name)
            card.type = Card.Type.SHOWS
            card.parentId = list[i - 1]?.getParentIdAsString()
            card.imageUrl = list[i - 1]?.getPerfectImage()
            card.idString = list[i - 1]?.getIdAsString()
            card.slug = list[i - 1]?.slug
            card.description = list[i - 1]?.description
            // The whole episode as JSON; onItemClicked parses it back to read isFree.
            card.extraText = Gson().toJson(list[i - 1])
            card.rating = list[i - 1]?.getRatedScore()
            card.footerLocalImageResourceName = list[i - 1]?.provider?.logo?.url
            card.videoUrl = list[i - 1]?.url
            // Zero-based index of the episode, sent to the player as its start index within
            // childrenItems.
            card.position = i - 1
            // Every card shares the whole list, so the player receives all episodes of the row,
            // not only the clicked one.
            card.childrenItems = list.toMutableList() as List<ChildrenItem>
            card.language = list[i - 1]?.languages?.getOrNull(0)?.language
            cards.add(card)
        }
        row.cards = cards
        val cardListRow = buildRow(row)
        // The insertion is posted to the main looper, so it happens after the current call, often
        // a focus callback, returns; addChildRow changes rowsAdapter at once instead.
        Handler(Looper.getMainLooper()).post { insertRow(position, this, cardListRow) }
    }

    /**
     * Builds one row of BUBBLE_INDICATOR cards, one per child, placed like insertRow does:
     * replacing index position + 1 when that row exists, otherwise adding there, or appending when
     * position is null.
     */
    private fun addChildRow(list: List<ChildrenItem>, position: Int? = null) {
        val row = CardRow()
        row.title = ""
        row.type = 1
        val cards = ArrayList<Card>()
        for (i in 1..list.size) {
            val item = list[i - 1]
            val card = ItemCard()
            card.idString = item.getIdAsString()
            card.position = i - 1
            card.setmTitle(item.name?.uppercase(Locale.getDefault()))
            card.type = Card.Type.BUBBLE_INDICATOR
            card.extraText = Gson().toJson(item)
            // A child with hasEpisodes == 1 exposes its episodes, any other child its own
            // children; the card keeps whichever list applies.
            if (item.hasEpisodes != null && item.hasEpisodes == 1) {
                card.childrenItems = item.episodes as MutableList<ChildrenItem>?
            } else {
                card.childrenItems = item.children as MutableList<ChildrenItem>?
            }
            cards.add(card)
        }
        row.cards = cards
        // Example: with rows [overview, A, B, C] (size 4) and position 1, 4 > 2 so index 2 is
        // replaced; with rows [overview, A] (size 2), 2 > 2 fails and the new row is added at
        // index 2.
        if (position != null) {
            if (rowsAdapter?.size()!! > position + 1) {
                rowsAdapter?.replace(1 + position, buildRow(row))
            } else {
                rowsAdapter?.add(1 + position, buildRow(row))
            }
        } else {
            rowsAdapter?.add(buildRow(row))
        }
    }

    /**
     * Looks up continue-watching history for this item and, when a non-vod entry exists, moves
     * selectedItem to the episode to resume and rebinds the overview. It observes with
     * viewLifecycleOwner, so it can only run once the view exists, which is why onViewCreated
     * calls it.
     */
    private fun loadDataFromDatabase() {
        val database = TvShowsDatabase.getDatabase(requireContext())
        val episodeDao = database.getEpisodeDao()
        val repository = ContinueWatchingRepository(episodeDao)

        movieItem?.getIdAsString()?.let { contentId ->
            repository
                .getContinueWatching(contentId, movieModel)
                .observe(viewLifecycleOwner) { list ->
                    if (list.isNotEmpty()) {
                        // Only the first history entry is used, and a vod entry leaves the screen
                        // as it was.
                        if (list[0].type != "vod") {
                            try {
                                // Path of ids/slugs from the show down to the last watched episode
                                val playEpisode = Gson().fromJson<ArrayList<String>>(
                                    list[0].playEpisodes,
                                    object : TypeToken<ArrayList<String>>() {}.type
                                )
                                playEpisodeIds = playEpisode
                                // Each path entry except the last picks a child one level down;
                                // the last picks among the episodes of the node reached. single
                                // throws when zero or several entries match, and the outer catch
                                // then skips bindDetails. Example: path [g, s2, e5] walks the item
                                // to child g, then child s2, then episode e5.
                                for (i in playEpisode.indices) {
                                    if (i == playEpisode.size - 1) {
                                        episodes = selectedItem?.episodes
                                        selectedItem = selectedItem
                                            ?.episodes
                                            ?.single {
                                                it?.getIdAsString() == playEpisode[i] ||
                                                        it?.slug == playEpisode[i]
                                            }
                                        episodeIndex = episodes?.indexOf(selectedItem)
                                        try {
                                            // An almost finished episode moves on to the next one
                                            if (list[0].priority > 95) {
                                                // Example: with 10 episodes, index 9 gives 9 + 1 >=
                                                // 10 and wraps to episode 0, while index 4 moves to
                                                // index 5. Either way the last id of playEpisodeIds
                                                // is replaced so the play path names the new
                                                // episode.
                                                if ((episodeIndex!! + 1) >= episodes!!.size) {
                                                    selectedItem = episodes!![0]
                                                    selectedItem?.getIdAsString()?.let {
                                                        playEpisodeIds!![playEpisodeIds!!.size - 1] = it
                                                    }
                                                    episodeIndex = 0
                                                } else {
                                                    selectedItem = episodes!![episodeIndex!! + 1]
                                                    selectedItem?.getIdAsString()?.let {
                                                        playEpisodeIds!![playEpisodeIds!!.size - 1] = it
                                                    }
                                                    episodeIndex = episodeIndex!! + 1
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        selectedItem = selectedItem
                                            ?.children
                                            ?.single {
                                                it?.getIdAsString() == playEpisode[i] ||
                                                        it?.slug == playEpisode[i]
                                            }
                                    }
                                }
                                // Only reached when the whole path resolved; refresh = true
                                // redraws the overview row for the resumed episode.
                                bindDetails(true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
        }
    }

    /**
     * Prepares the background manager, the fallback drawable and the display size used by every
     * image target.
     */
    private fun initBackgroundManager() {
        backgroundManager = BackgroundManager.getInstance(activity)
        // The isAttached check keeps attach from running a second time for the same activity
        // window.
        if (backgroundManager != null && !backgroundManager!!.isAttached) {
            backgroundManager?.attach(requireActivity().window)
        }
        // Fallback drawable passed to Glide as the error image for background loads.
        defaultBackground = AppCompatResources.getDrawable(requireContext(), androidx.leanback.R.drawable.lb_background)
        displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    }

    /**
     * Wires the presenters: the overview row uses a full-width presenter with
     * DetailsDescriptionPresenter, ListRow rows use AlignedListRowPresenter, and the resulting
     * rowsAdapter becomes the fragment's adapter. It must run before setupActions, which adds the
     * overview row to rowsAdapter.
     */
    private fun setupAdapter() {
        val descriptionPresenter = DetailsDescriptionPresenter(context)
        val overviewPresenter = object : FullWidthDetailsOverviewRowPresenter(descriptionPresenter) {
            // Each new overview view holder hands its frame and action background views to the
            // fragment, so onGenerated has views to colour.
            override fun createRowViewHolder(group: ViewGroup?): RowPresenter.ViewHolder {
                val holder = super.createRowViewHolder(group)
                setStatusBarView(holder.view.findViewById(R.id.details_frame))
                setToolbarView(holder.view.findViewById(R.id.details_overview_actions_background))
                return holder
            }
        }

        overviewPresenter.initialState = 0
        headerPresenter = FullWidthDetailsOverviewSharedElementHelper()
        headerPresenter!!.setSharedElementEnterTransition(activity, "NETTV CINE+")
        overviewPresenter.setListener(headerPresenter)
        overviewPresenter.isParticipatingEntranceTransition = false

        // The entrance transition prepared here is started in bindDetails once the overview bitmap
        // has loaded.
        prepareEntranceTransition()

        // Action ids 1, 2 and 3 are Play, Rent and Buy as created in setupActions.
        overviewPresenter.onActionClickedListener = OnActionClickedListener { action ->
            onActionClicked(this, action)
        }
        presenterSelector = ClassPresenterSelector()
        presenterSelector!!.addClassPresenter(DetailsOverviewRow::class.java, overviewPresenter)
        rowPresenter = AlignedListRowPresenter()
        // Shadows and the select dimming effect are turned off for the card rows.
        rowPresenter!!.shadowEnabled = false
        rowPresenter?.selectEffectEnabled = false

        presenterSelector?.addClassPresenter(ListRow::class.java, rowPresenter)

        rowsAdapter = ArrayObjectAdapter(presenterSelector)
        adapter = rowsAdapter
    }

    /**
     * Dispatches the overview actions. Buy and Rent go straight to the direct buy page with the
     * matching subscription model. Play takes one of three routes: a vod item with episodes opens
     * PlayDirectlyActivity, a resumed episode (episodes set) plays from history, and anything else
     * plays the first reachable episode.
     */
    private fun onActionClicked(fragment: MoviesDetailFragment, action: Action) {
        if (action.id == 3L) {
            val event = AnalyticsEvent.AnalyticsEventBuilder()
                .setAction(movieItem?.name, categoryName, "buy")
                .build()
            analytics?.track("shows_purchase_click", event)
            startPurchase("buy", true)
        }
        if (action.id == 2L) {
            val event = AnalyticsEvent.AnalyticsEventBuilder()
                .setAction(movieItem?.name, categoryName, "rent")
                .build()
            analytics?.track("shows_purchase_click", event)
            startPurchase("rent", true)
        }

        if (action.id == 1L) {
            if (movieItem?.type == "vod") {
                if (movieItem?.hasEpisodes != null && movieItem?.hasEpisodes == 1) {
                    analytics = activity?.let {
                        AnalyticsTracker.getInstance(it)
                    }
                    val event = AnalyticsEvent.AnalyticsEventBuilder()
                        .setItem(movieItem!!.name, movieItem!!.slug, movieItem!!.name)
                        .build()
                    analytics?.track(playEventName, event)
                }
                if (movieItem != null && movieItem?.hasEpisodes != null && movieItem?.hasEpisodes == 1) {
                    val intent = Intent(context, PlayDirectlyActivity::class.java)
                    // The vod route always starts at the first episode and passes only slug, id
                    // and type, not the selection path.
                    intent.putExtra("slug", movieItem?.episodes?.get(0)?.slug)
                    intent.putExtra("id", movieItem?.episodes?.get(0)?.getIdAsString())
                    intent.putExtra("type", movieItem?.type)
                    startActivity(intent)
                }
            } else if (episodes != null) {
                // The stored history path becomes the path sent to the player.
                selectedIds = playEpisodeIds!!
                analytics = activity?.let {
                    AnalyticsTracker.getInstance(it)
                }
                val event = AnalyticsEvent.AnalyticsEventBuilder()
                    .setItem(selectedItem!!.name, movieItem!!.slug, movieItem!!.name)
                    .build()

                analytics?.track(playEventName, event)
                // When AppUtils.isEnabled() is true no free or access check runs; otherwise a
                // non-free item without hasAccess() goes to the buy page instead.
                if (AppUtils.isEnabled()) {
                    fragment.launchFromFragment(
                        selectedItem?.url,
                        selectedItem?.name,
                        selectedItem?.slug,
                        selectedItem?.getIdAsString(),
                        movieItem?.getIdAsString(),
                        movieItem?.languages?.getOrNull(0)?.language,
                        episodes as List<ChildrenItem>?,
                        episodeIndex,
                        selectedItem?.getPosterImage(),
                        Gson().toJson(selectedIds),
                        movieItem?.type,
                        categoryName
                    )
                } else {
                    // isFree is compared with the string "1"; any other value, null included,
                    // counts as not free.
                    if (movieItem?.isFree != "1" && !hasAccess()) {
                        startPurchase("buy")
                    } else {
                        fragment.launchFromFragment(
                            selectedItem?.url,
                            selectedItem?.name,
                            selectedItem?.slug,
                            selectedItem?.getIdAsString(),
                            movieItem?.getIdAsString(),
                            movieItem?.languages?.getOrNull(0)?.language,
                            episodes as List<ChildrenItem>?,
                            episodeIndex,
                            selectedItem?.getPosterImage(),
                            Gson().toJson(selectedIds),
                            movieItem?.type,
                            categoryName
                        )
                    }
                }
            } else {
                // With no history, the selection falls back to the item itself.
                if (selectedItem == null) {
                    selectedItem = movieItem
                }
                // A selection that has episodes plays its first episode at index 0, with that
                // episode's id added to selectedIds.
                if (selectedItem?.hasEpisodes != null && selectedItem?.hasEpisodes == 1) {
                    val list = selectedItem?.episodes
                    if (list != null) {
                        list[0]?.getIdAsString()?.let { selectedIds.add(it) }
                    }
                    val event = AnalyticsEvent.AnalyticsEventBuilder()
                        .setItem(selectedItem!!.name, movieItem!!.slug, movieItem!!.name)
                        .build()
                    analytics?.track(playEventName, event)
                    if (AppUtils.isEnabled()) {
                        fragment.launchFromFragment(
                            list?.get(0)?.url,
                            list?.get(0)?.name,
                            list?.get(0)?.slug,
                            list?.get(0)?.getIdAsString(),
                            movieItem?.getIdAsString(),
                            movieItem?.languages?.getOrNull(0)?.language
                                ?: "NA",
                            list,
                            0,
                            list?.get(0)?.getPosterImage() ?: list?.get(0)?.image,
                            Gson().toJson(selectedIds),
                            movieItem?.type,
                            categoryName
                        )
                    } else {
                        list?.get(0)?.getIdAsString()?.let { selectedIds.add(it) }
                        // Playback goes ahead when selectedItem itself is marked free, or when
                        // selectedItem is still movieItem and isFreeList finds movieItem's first
                        // episode free; otherwise the buy page opens. hasAccess() is not consulted
                        // on this route.
                        if ((
                                (
                                    selectedItem != movieItem ||
                                        !isFreeList(listOf(movieItem))
                                ) &&
                                    selectedItem?.isFree != "1"
                            )
                        ) {
                            startPurchase("buy")
                        } else {
                            fragment.launchFromFragment(
                                list?.get(0)?.url,
                                list?.get(0)?.name,
                                list?.get(0)?.slug,
                                list?.get(0)?.getIdAsString(),
                                movieItem?.getIdAsString(),
                                movieItem?.languages?.getOrNull(0)?.language
                                    ?: "NA",
                                list,
                                0,
                                list?.get(0)?.getPosterImage() ?: list?.get(0)?.image,
                                Gson().toJson(selectedIds),
                                movieItem?.type,
                                categoryName
                            )
                        }
                    }
                } else {
                    // Without episodes on the selection, the path is rebuilt from scratch by
                    // walking down movieItem's first children.
                    selectedItem?.children?.get(0)
                    selectedIds.clear()
                    playFromChildren(movieItem?.children as List<ChildrenItem>)
                }
            }
        }
    }

    /**
     * Walks down the first child at each level until a node with episodes is found, then plays
     * that node's first episode. Each plain level adds its id to selectedIds; the episode level
     * adds its slug (or id) and the first episode's id. Example: children [g], g's children [s1],
     * s1 with episodes [e1] yields [g, s1's slug, e1]. An empty list at any level shows a toast
     * instead.
     */
    private fun playFromChildren(list: List<ChildrenItem>) {
        if (list.isNotEmpty()) {
            if (list[0].hasEpisodes != null && list[0].hasEpisodes == 1) {
                selectedIds.add(list[0].slug ?: list[0].getIdAsString())
                selectedIds.add(list[0].episodes?.get(0)?.getIdAsString()!!)
                val event = AnalyticsEvent.AnalyticsEventBuilder()
                    .setItem(list[0].episodes?.get(0)!!.name, movieItem!!.slug, movieItem!!.name)
                    .build()

                analytics?.track(playEventName, event)
                if (AppUtils.isEnabled()) {
                    launchFromFragment(
                        list[0].episodes?.get(0)?.url,
                        list[0].episodes?.get(0)?.name,
                        list[0].episodes?.get(0)?.slug,
                        list[0].episodes?.get(0)?.getIdAsString(),
                        movieItem?.getIdAsString(),
                        list[0].episodes?.get(0)?.languages
                            ?.getOrNull(0)?.language ?: "",
                        list[0].episodes,
                        0,
                        list[0].episodes?.get(0)?.getPosterImage() ?: list[0].episodes?.get(0)?.image,
                        Gson().toJson(selectedIds),
                        movieItem?.type,
                        categoryName
                    )
                } else {
                    // Same free/access gate as the resume route, judged on the first episode's
                    // isFree.
                    if (list[0].episodes?.get(0)?.isFree != "1" && !hasAccess()) {
                        startPurchase("buy")
                    } else {
                        launchFromFragment(
                            list[0].episodes?.get(0)?.url,
                            list[0].episodes?.get(0)?.name,
                            list[0].episodes?.get(0)?.slug,
                            list[0].episodes?.get(0)?.getIdAsString(),
                            movieItem?.getIdAsString(),
                            list[0].episodes?.get(0)?.languages
                                ?.getOrNull(0)?.language ?: "",
                            list[0].episodes,
                            0,
                            list[0].episodes?.get(0)?.getPosterImage() ?: list[0].episodes?.get(0)?.image,
                            Gson().toJson(selectedIds),
                            movieItem?.type,
                            categoryName
                        )
                    }
                }
            } else {
                selectedIds.add(list[0].getIdAsString())
                playFromChildren(list[0].children as List<ChildrenItem>)
            }
        } else {
            Toast.makeText(
                requireContext(),
                "This Content Cannot be played",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Builds the box detail sent to the buy page from the stored access token. The first field is
     * the token without its "Bearer " prefix; the other fields are read from the full token by
     * TokenUtils, and parseInt throws NumberFormatException if the user id is not a decimal
     * number.
     */
    private fun getBoxDetail(): BoxDetail {
        val accessToken =
            PrefsHelper.getString(requireContext(), "access_token", "")
        return BoxDetail(
            accessToken.replace("Bearer ", ""),
            TokenUtils.getUsername(accessToken),
            TokenUtils.getSerial(accessToken),
            TokenUtils.getResellerName(accessToken),
            Integer.parseInt(
                TokenUtils.getUserId(accessToken)
            ),
            TokenUtils.getResellerId(accessToken),
            TokenUtils.getDetailsSuffix(accessToken),
            SdkConfig.platform
        )
    }

    /**
     * Builds the service to purchase from movieItem, choosing the subscription config whose
     * subscriptionModel equals the requested one when there are several. Example: configs [rent,
     * buy] with "buy" give list2 = [buy], so price, unit and value come from the buy config; a
     * single config is used whatever its model.
     */
    private fun getTvService(subscriptionModel: String): TVService {
        val list = ArrayList<SubscriptionConfig>()
        val list2: List<SubscriptionConfig>
        if ((movieItem?.movieSubscriptionConfig?.size)!! > 1) {
            // The Java stream API needs API level 24, so older devices use the loop, which keeps
            // only the first match, while the stream keeps all matches; only the first is read
            // either way.
            if (Build.VERSION.SDK_INT < 24) {
                listed@ for (i in 0 until movieItem?.movieSubscriptionConfig?.size!!) {
                    if (movieItem?.movieSubscriptionConfig?.get(i)?.subscriptionModel.equals(subscriptionModel)) {
                        list.clear()
                        movieItem?.movieSubscriptionConfig?.get(i)?.let { list.add(it) }
                        break@listed
                    }
                }
                list2 = list
            } else {
                list2 = movieItem?.movieSubscriptionConfig?.stream()
                    ?.filter { matchesSubscription(subscriptionModel, it) }!!
                    .collect(Collectors.toList())
            }
        } else {
            list2 = movieItem?.movieSubscriptionConfig!!
        }
        return TVService().apply {
            title = movieItem?.name.toString()
            breadCrumb = ""
            id = movieItem?.getID()?.toLong()!!
            slug = movieItem?.slug.toString()
            // With no matching config, price falls back to 0.0, unit to "" and value to 0.
            price = if (list2.isNotEmpty()) {
                list2[0].price!!
            } else {
                0.0
            }
            image = movieItem?.getPerfectImage().toString()
            this.subscriptionModel = list2[0].subscriptionModel.toString()
            unit = if (list2.isNotEmpty()) list2[0].unit.toString() else ""
            value = if (list2.isNotEmpty()) list2[0].value!! else 0
        }
    }

    /**
     * Creates the DetailsOverviewRow, fills its action adapter and inserts it at index 0 of
     * rowsAdapter. Play is always set under key 1; Rent and Buy are added only when
     * AppUtils.isEnabled() is false, canWatch() is not true and canRent() or canBuy() allow them.
     * A SparseArrayObjectAdapter keeps one action per key, so setting a key again replaces its
     * action.
     */
    private fun setupActions() {
        detailsOverview = DetailsModel()
        overviewRow = DetailsOverviewRow(detailsOverview)
        val classPresenterSelector = SparseArrayObjectAdapter()
        classPresenterSelector.set(1, Action(1L, "Play"))
        overviewRow?.actionsAdapter = classPresenterSelector
        if (!AppUtils.isEnabled()) {
            if (movieItem?.canWatch() == true) {
                movieItem?.isFreeOfCharge()!!
            } else {
                if (movieItem != null &&
                    movieItem?.hasEpisodes != null &&
                    movieItem?.hasEpisodes == 1 &&
                    movieItem?.episodes?.count { it?.isFree == "1" }!! > 0
                ) {
                    classPresenterSelector.set(1, Action(1L, "Play"))
                    overviewRow?.actionsAdapter = classPresenterSelector
                } else if (movieItem != null && movieItem?.hasEpisodes != null && movieItem?.hasEpisodes == 0 &&
                    (selectedItem == movieItem && isFreeList(movieItem?.children) || selectedItem?.isFree == "1")
                ) {
                    classPresenterSelector.set(1, Action(1L, "Play"))
                    overviewRow?.actionsAdapter = classPresenterSelector
                }
                if (movieItem?.canRent() == true) {
                    // The label carries the item's formatted rent price.
                    classPresenterSelector.set(2, Action(2L, "Rent (BDT.${movieItem?.getRentPriceFormatted()})"))
                    overviewRow?.actionsAdapter = classPresenterSelector
                }
                if (movieItem?.canBuy() == true) {
                    classPresenterSelector.set(3, Action(3L, "Buy (BDT.${movieItem?.getBuyPriceFormatted()})"))
                    overviewRow?.actionsAdapter = classPresenterSelector
                }
            }
        }
        // The overview row must sit at index 0: onItemSelected treats position 0 as the overview
        // and casts its view holder accordingly.
        rowsAdapter?.add(0, overviewRow)
    }

    /**
     * Copies selectedItem's fields into the DetailsModel behind the overview row and loads its
     * portrait image. The image callback sets the row image, starts palette extraction and starts
     * the entrance transition prepared in setupAdapter. With refresh true the overview row at
     * index 0 is redrawn immediately.
     */
    private fun bindDetails(refresh: Boolean) {
        detailsOverview?.setTitle(selectedItem?.name)
        detailsOverview?.setDescription(selectedItem?.description)
        detailsOverview?.setReleaseDate(selectedItem?.releaseDate)
        try {
            if (selectedItem?.directors != null) {
                // Directors are read as maps by their "name" key and joined with " , "; example
                // [{name: A}, {name: B}] gives "A , B". An entry that is not a map throws, and the
                // empty catch leaves the previous directors value in place.
                var directors = ""
                for (director in selectedItem?.directors!!) {
                    directors = if (directors == "") {
                        directors + (director as Map<*, *>)["name"]
                    } else {
                        "$directors , ${(director as Map<*, *>)["name"]}"
                    }
                }
                detailsOverview?.setDirectors(directors)
            }
        } catch (e: Exception) {
        }
        try {
            if (selectedItem?.casts != null) {
                var casts = ""
                for (cast in selectedItem?.casts!!) {
                    casts = if (casts == "") {
                        casts + (cast as Map<*, *>)["name"]
                    } else {
                        "$casts , ${(cast as Map<*, *>)["name"]}"
                    }
                }
                detailsOverview?.setCasts(casts)
            }
        } catch (e: Exception) {
        }
        try {
            // Languages are joined the same way from each entry's language field.
            if (selectedItem?.languages != null) {
                var languages = ""
                for (language in selectedItem?.languages!!) {
                    languages = if (languages == "") {
                        languages + language?.language
                    } else {
                        "$languages , ${language?.language}"
                    }
                }
                detailsOverview?.setLanguages(languages)
            }
        } catch (e: Exception) {
        }
        // lb_background is the error image when loading fails, and dontAnimate turns off the load
        // transition.
        val requestOptions = RequestOptions()
            .error(androidx.leanback.R.drawable.lb_background)
            .dontAnimate()
        Glide
            .with(this)
            .asBitmap()
            .load(selectedItem?.getPerfectImagePortrait())
            .apply(requestOptions)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    getOverviewRow()?.setImageBitmap(activity, resource)
                    extractPalette(resource)
                    startEntranceTransition()
                }
            })
        // Only index 0 is notified, so the card rows are not rebound.
        if (refresh) adapter.notifyItemRangeChanged(0, 1)
    }

    /**
     * Builds the card rows for non-vod items: an item with episodes gets one episode row; an item
     * with exactly one child that has episodes gets that child's episode row, with the child's id
     * as the first path entry; otherwise one bubble row of the children is built. A single child
     * without episodes adds no row.
     */
    private fun loadRows() {
        cardRows.clear()
        selectedIds.clear()
        if (movieItem != null && movieItem?.hasEpisodes != null && movieItem?.hasEpisodes == 1) {
            addEpisodeRow(movieItem?.episodes!!)
            return
        }
        if (movieItem?.children != null && movieItem?.children?.size == 1) {
            if (movieItem?.children?.get(0)?.hasEpisodes != null && movieItem?.children?.get(0)?.hasEpisodes == 1) {
                movieItem?.children?.get(0)?.getIdAsString()?.let { selectedIds.add(it) }
                addEpisodeRow(movieItem?.children?.get(0)?.episodes!!)
            }
        } else {
            addChildRow(movieItem?.children as List<ChildrenItem>)
        }
    }

    /**
     * Opens a purchase screen with request code 200: direct buys from the Buy and Rent actions go
     * to BuyPageActivity, and blocked playback goes to BuyPageDetailActivity. Both carry the
     * TVService for subscriptionModel and the BoxDetail; the payment type extra is BUY on both
     * paths, so rent versus buy travels only in the service's subscriptionModel.
     */
    private fun startPurchase(subscriptionModel: String, direct: Boolean = false) {
        if (direct) {
            val intent = Intent(activity, BuyPageActivity::class.java)
            intent.putExtra(BuyPageActivity.tvServiceKey, getTvService(subscriptionModel))
            intent.putExtra(BuyPageActivity.boxDetailsKey, getBoxDetail())
            intent.putExtra("message", "")
            intent.putExtra(BuyPageActivity.serviceTypeKey, ServiceType.TV_SHOWS)
            intent.putExtra("ARGS_PAYMENT_TYPE", PaymentType.BUY)
            intent.putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.TV_SHOW_SUBSCRIPTION)
            intent.putExtra("ARGS_DIRECT_BUY", direct)
            startActivityForResult(intent, 200)
        } else {
            val intent2 = Intent(activity, BuyPageDetailActivity::class.java)
            intent2.putExtra(BuyPageDetailActivity.tvServiceKey, getTvService(subscriptionModel))
            intent2.putExtra(BuyPageDetailActivity.boxDetailsKey, getBoxDetail())
            intent2.putExtra("message", "")
            intent2.putExtra(BuyPageDetailActivity.serviceTypeKey, ServiceType.TV_SHOWS)
            intent2.putExtra("ARGS_PAYMENT_TYPE", PaymentType.BUY)
            intent2.putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.TV_SHOW_SUBSCRIPTION)
            intent2.putExtra("ARGS_DIRECT_BUY", direct)
            startActivityForResult(intent2, 200)
        }
    }

    /**
     * Loads the poster, or getPerfectImage when there is no poster, centre-cropped at screen size
     * and places it in the BackgroundManager. It needs displayMetrics and backgroundManager, so
     * initBackgroundManager must have run first.
     */
    private fun updateBackground() {
        val requestOptions = RequestOptions()
            .centerCrop()
            .error(defaultBackground)
        val posterImage = movieItem?.getPosterImage() ?: movieItem?.getPerfectImage()
        Glide
            .with(this)
            .asBitmap()
            .load(posterImage)
            .apply(requestOptions)
            .into(object : SimpleTarget<Bitmap>(displayMetrics!!.widthPixels, displayMetrics!!.heightPixels) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    backgroundManager!!.setBitmap(resource)
                }
            })
    }

    /**
     * Colours reach only the views captured in createRowViewHolder; before that they are null and
     * the calls do nothing.
     */
    override fun onGenerated(palette: Palette?) {
        val colors: PaletteColors = PaletteHelper.getPaletteColors(palette)
        statusBarView?.setBackgroundColor(colors.statusBarColor)
        toolbarView?.setBackgroundColor(colors.toolbarBackgroundColor)
    }

    /**
     * Grants access when the item is free of charge, has no expiry, or has remainingTime above 0.
     * isExpiry is read in two forms: as a Boolean, where false means no expiry, and otherwise
     * compared with 0. Example: isExpiry true with remainingTime 0 gives false.
     */
    fun hasAccess(): Boolean {
        return if (movieItem?.isExpiry is Boolean) {
            if (movieItem?.isFreeOfCharge() == true) {
                true
            } else if (movieItem?.isExpiry == false || (
                    movieItem != null &&
                        movieItem?.remainingTime != null &&
                        movieItem?.remainingTime!!.toInt() > 0
                    )
            ) {
                true
            } else {
                false
            }
        } else {
            if (movieItem?.isFreeOfCharge() == true) {
                true
            } else if ((movieItem?.isExpiry == 0) || (
                    movieItem != null &&
                        movieItem?.remainingTime != null &&
                        movieItem?.remainingTime!!.toInt() > 0
                    )
            ) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Follows the first child down to its episodes and tells whether the first episode is free.
     */
    fun isFreeList(list: List<ChildrenItem?>?): Boolean {
        // A null list answers false; a node without episodes continues with its first child's
        // children.
        if (list == null) return false
        return if (list[0]?.hasEpisodes != null && list[0]?.hasEpisodes == 1) {
            list[0]?.episodes?.get(0)?.isFree == "1"
        } else {
            val children = list[0]?.children
            isFreeList(children)
        }
    }

    /**
     * Read from the Glide callback in bindDetails to set the overview image.
     */
    fun getOverviewRow(): DetailsOverviewRow? {
        return overviewRow
    }

    fun setStatusBarView(view: View?) {
        statusBarView = view
    }

    fun setToolbarView(view: View?) {
        toolbarView = view
    }

    /**
     * -1 is Activity.RESULT_OK; on it the activity reloads the details, for any request code
     * including the 200 used by startPurchase.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == -1) {
            (activity as MoviesDetailActivity).loadDetails()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Order matters: movieItem and selectedItem must be set before setupActions and bindDetails
     * read them, and setupAdapter must create rowsAdapter before setupActions adds the overview
     * row and loadRows adds card rows.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The saved-state bundle is cleared after super has received it.
        bundle?.clear()

        movieItem = (activity as MoviesDetailActivity).getCard()
        // Published in NavConstants.selectedItem for code outside this fragment.
        NavConstants.selectedItem = movieItem

        movieModel = (activity as MoviesDetailActivity).getWatchHistory()
        categoryName = (activity as MoviesDetailActivity).intent.getStringExtra("category_name")
        // The page and play event names live in the companion, so they are shared by every
        // instance and set by the latest onCreate.
        if (AppUtils.isEnabled()) {
            detailPageName = "zenocx_detail"
            playEventName = "syvobex_play"
        } else {
            detailPageName = "tv_shows_detail"
            playEventName = "tvshows_play"
        }
        analytics = activity?.let {
            AnalyticsTracker.getInstance(
                it
            )
        }
        val event = AnalyticsEvent.AnalyticsEventBuilder()
            .setScreen(detailPageName)
            .build()
        analytics?.track("page_view", event)

        selectedItem = movieItem
        initBackgroundManager()
        setupAdapter()
        setupActions()
        bindDetails(false)
        // A vod item shows only the overview row.
        if (movieItem?.type != "vod") {
            loadRows()
        }
    }

    /**
     * Each resume rebinds the overview from selectedItem and reloads the background poster.
     */
    override fun onResume() {
        super.onResume()
        bindDetails(true)
        updateBackground()
    }

    /**
     * loadDataFromDatabase waits for this point because it observes with viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        loadDataFromDatabase()
        setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            onItemSelected(
                this,
                view,
                itemViewHolder,
                item,
                rowViewHolder,
                row
            )
        }
        setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            onItemClicked(this, itemViewHolder, item, rowViewHolder, row)
        }
    }

    /**
     * List row presenter that keeps its grid aligned to a fixed window offset.
     */
    class AlignedListRowPresenter : ListRowPresenter(3, false) {
        /**
         * Each row's grid gets a fixed window alignment offset from lb_details_rows_align_top, or
         * 0 when no parent is given.
         */
        override fun createRowViewHolder(group: ViewGroup?): RowPresenter.ViewHolder {
            val holder = super.createRowViewHolder(group)
            (holder.view as ListRowView).gridView.setWindowAlignmentOffset(
                group?.resources?.getDimensionPixelSize(androidx.leanback.R.dimen.lb_details_rows_align_top) ?: 0
            )
            return holder
        }
    }

    /**
     * The helpers here take the fragment as a parameter and reach its private state through it.
     */
    companion object {
        private var detailPageName = "tv_shows_detail"
        private var playEventName = "tvshows_play"

        /**
         * Same placement rule as addChildRow; called from the runnable posted by addEpisodeRow.
         */
        private fun insertRow(position: Int?, fragment: MoviesDetailFragment, row: Row) {
            if (position != null) {
                if (fragment.rowsAdapter?.size()!! > position + 1) {
                    fragment.rowsAdapter?.replace(1 + position, row)
                } else {
                    fragment.rowsAdapter?.add(1 + position, row)
                }
            } else {
                fragment.rowsAdapter?.add(row)
            }
        }

        /**
         * Runs on every focus change. It trims selectedIds when focus moved up, updates the path
         * for the focused card, rebuilds the rows below a newly chosen bubble, switches hover
         * cards and alignment for episode rows, and swaps the background between blurred and
         * plain. lastSelectedPosition is updated last so every comparison sees the previous row.
         */
        private fun onItemSelected(
            fragment: MoviesDetailFragment,
            view: View,
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Any?
        ) {
            val position = fragment.rowsAdapter?.indexOf(row)
            // For an item with a single episode-bearing child the path always starts with that
            // child's id, so moving up resets it to that one entry instead of emptying it.
            if (fragment.movieItem?.children?.size == 1 && fragment.movieItem?.children?.get(0)?.hasEpisodes == 1) {
                if (fragment.lastSelectedPosition > position!!) {
                    fragment.selectedIds.clear()
                    fragment.movieItem?.children?.get(0)?.getIdAsString()?.let { fragment.selectedIds.add(it) }
                }
            } else {
                if (fragment.lastSelectedPosition > position!!) {
                    fragment.selectedIds.clear()
                }
            }

            if (item is ItemCard) {
                val category = Gson().fromJson(
                    item.extraText,
                    TvShowsCategoryModel::class.java
                )
                // Bubble rows keep one path entry per row: staying in the row replaces the last
                // entry, moving up drops it, and moving down adds the slug. Episode cards replace
                // the last entry within their row or add their id when focus arrives from another
                // row.
                if (item.type == Card.Type.BUBBLE_INDICATOR) {
                    if (fragment.lastSelectedPosition == position) {
                        fragment.selectedIds[fragment.selectedIds.size - 1] = category.slug
                    } else if (fragment.lastSelectedPosition > position && fragment.selectedIds.isNotEmpty()) {
                        fragment.selectedIds.removeAt(fragment.selectedIds.size - 1)
                    } else {
                        fragment.selectedIds.add(category.slug)
                    }
                } else if (item.type == Card.Type.SHOWS) {
                    if (fragment.lastSelectedPosition == position) {
                        fragment.selectedIds[fragment.selectedIds.size - 1] = item.idString ?: ""
                    } else {
                        fragment.selectedIds.add(item.idString ?: "")
                    }
                }

                if (item.type == Card.Type.BUBBLE_INDICATOR) {
                    // Hover cards are turned off on the shared row presenter for bubble rows and
                    // turned back on for episode rows.
                    fragment.rowPresenter?.setHoverCardPresenterSelector(null)
                    val bubbleAdapter = (row as ListRow).adapter as ArrayObjectAdapter
                    val bubbleId = bubbleAdapter.indexOf(item)
                    val childItem = Gson().fromJson(item.extraText, ChildrenItem::class.java)

                    // Drop the rows below when another bubble of this row is chosen
                    if (fragment.rowsAdapter?.size()!! - 1 > 1 + position) {
                        val oldSelection = fragment.rowSelections[position]
                        if (oldSelection == null || bubbleId != oldSelection) {
                            // removeItems is asked for size - 1 rows from position + 1, never
                            // fewer than remain there, so every row below the selected one goes.
                            // Example: rows [overview, A, B, C, D], position 1 and a newly chosen
                            // bubble remove B, C and D.
                            fragment.rowsAdapter?.removeItems(position + 1, fragment.rowsAdapter?.size()!! - 1)
                        }
                    }

                    // A row is built when nothing follows the selected row, when this row has no
                    // remembered bubble, or when a different bubble is focused; after the trim
                    // above, size 2 and position 1 give 2 > 1, so the new row is built.
                    if (position + 1 > fragment.rowsAdapter?.size()!! - 1 ||
                        fragment.rowSelections[position] == null || bubbleId != fragment.rowSelections[position]
                    ) {
                        fragment.rowSelections[position] = bubbleId
                        // A child with episodes gets an episode row, any other child a bubble row
                        // of its children, both placed at position + 1.
                        if (childItem.hasEpisodes != null && childItem.hasEpisodes == 1) {
                            childItem.episodes?.let { fragment.addEpisodeRow(it, position) }
                        } else {
                            fragment.addChildRow(childItem.children as List<ChildrenItem>, position)
                        }
                    }
                } else if (item.type == Card.Type.SHOWS) {
                    fragment.activity?.let {
                        fragment.rowPresenter?.setHoverCardPresenterSelector(HoverPresenterSelector(it))
                    }
                    val listRowView = (rowViewHolder.view as ListRowView)
                    val gridView = listRowView.gridView
                    gridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE)
                    gridView.setWindowAlignmentOffsetPercent(0.0f)
                    gridView.setItemAlignmentOffsetPercent(0.0f)
                }
            }

            // Rows below the overview get the blurred poster. The overview row is blurred only
            // while detailsDescriptionFrame has focus, and the X1 image switches between colors s
            // and t to match.
            if (position != 0) {
                // All three branches load the same getPerfectImage URL; they differ in whether
                // BlurTransformation is applied and in which target receives the bitmap.
                val requestOptions = RequestOptions()
                    .centerCrop()
                    .error(fragment.defaultBackground)
                    .transform(BlurTransformation(fragment.requireContext()))

                // DiskCacheStrategy.ALL caches both the source and the transformed bitmap, so
                // returning to a row reuses the blurred result from disk.
                val finalOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide
                    .with(fragment)
                    .asBitmap()
                    .load(fragment.movieItem?.getPerfectImage())
                    .apply(finalOptions)
                    .into(
                        MoviesDetailPosterTarget(
                            fragment,
                            fragment.displayMetrics!!.widthPixels,
                            fragment.displayMetrics!!.heightPixels
                        )
                    )
                (view.findViewById<View>(R.id.X1) as ImageView).setImageResource(R.color.s)
            } else {
                val requestOptions: RequestOptions
                // Position 0 is the overview row, whose holder comes from the FullWidthDetailsOverviewRowPresenter
                // built in setupAdapter; that is why this cast holds.
                if (((rowViewHolder as FullWidthDetailsOverviewRowPresenter.ViewHolder).detailsDescriptionFrame != null) && rowViewHolder.detailsDescriptionFrame?.isFocused == true) {
                    requestOptions = (
                        RequestOptions()
                            .centerCrop()
                            .error(fragment.defaultBackground)
                            .transform(BlurTransformation(fragment.requireContext()))
                        ).diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide
                        .with(fragment)
                        .asBitmap()
                        .load(fragment.movieItem?.getPerfectImage())
                        .apply(requestOptions)
                        .into(
                            MoviesDetailBackdropTarget(
                                fragment,
                                fragment.displayMetrics!!.widthPixels,
                                fragment.displayMetrics!!.heightPixels
                            )
                        )
                    (view.findViewById<View>(R.id.X1) as ImageView).setImageResource(
                        R.color.s
                    )
                } else {
                    requestOptions = RequestOptions()
                        .centerCrop()
                        .error(fragment.defaultBackground)
                    Glide
                        .with(fragment)
                        .asBitmap()
                        .load(fragment.movieItem?.getPerfectImage())
                        .apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(
                            MoviesDetailLogoTarget(
                                fragment,
                                fragment.displayMetrics!!.widthPixels,
                                fragment.displayMetrics!!.heightPixels
                            )
                        )
                    (view.findViewById<View>(R.id.X1) as ImageView).setImageResource(R.color.t)
                }
            }
            // Stored last so the next event compares against this row.
            fragment.lastSelectedPosition = position
        }

        /**
         * Only SHOWS cards react to a click; bubble cards act through focus alone. The card
         * supplies URL, title, ids, episode list and start index, and selectedIds supplies the
         * path built while navigating.
         */
        private fun onItemClicked(
            fragment: MoviesDetailFragment,
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Any?
        ) {
            if (item is ItemCard) {
                val card = item
                if (card.type != Card.Type.SHOWS) return
                val event = AnalyticsEvent.AnalyticsEventBuilder()
                    .setItem(card.title, fragment.movieItem!!.slug, fragment.movieItem!!.name)
                    .build()
                fragment.analytics?.track(playEventName, event)
                if (AppUtils.isEnabled()) {
                    fragment.launchFromFragment(
                        card.videoUrl,
                        card.title,
                        card.slug,
                        card.idString,
                        fragment.movieItem?.getIdAsString(),
                        card.language,
                        card.childrenItems,
                        card.position,
                        card.imageUrl,
                        Gson().toJson(fragment.selectedIds),
                        fragment.movieItem?.type,
                        fragment.categoryName
                    )
                } else {
                    // The card's extraText holds the episode JSON written by addEpisodeRow; its
                    // isFree, together with hasAccess() of the whole item, decides between playing
                    // and opening the buy page.
                    if (Gson().fromJson(
                            card.extraText,
                            ChildrenItem::class.java
                        ).isFree != "1" && !fragment.hasAccess()
                    ) {
                        fragment.startPurchase("buy")
                    } else {
                        fragment.launchFromFragment(
                            card.videoUrl,
                            card.title,
                            card.slug,
                            card.idString,
                            fragment.movieItem?.getIdAsString(),
                            card.language,
                            card.childrenItems,
                            card.position,
                            card.imageUrl,
                            Gson().toJson(fragment.selectedIds),
                            fragment.movieItem?.type,
                            fragment.categoryName
                        )
                    }
                }
            }
        }

        /**
         * Used as the stream filter in getTvService; the match is exact and case-sensitive.
         */
        private fun matchesSubscription(
            subscriptionModel: String,
            subscriptionConfig: SubscriptionConfig
        ): Boolean {
            return subscriptionConfig.subscriptionModel.equals(subscriptionModel)
        }
    }
}
