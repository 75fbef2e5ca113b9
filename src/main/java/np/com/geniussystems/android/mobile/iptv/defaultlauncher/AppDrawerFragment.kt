/*
 * Shows installed launchable apps and server-provided menu entries as cards in a four-column
 * leanback grid. createAppList loads launch items and orders them on a background dispatcher. It
 * reads a saved JSON ordering from preferences to decide which cards are dashboard favourites,
 * then createRows builds the cards and replaces the adapter contents. The list is rebuilt on each
 * menu-items emission from the categories view model and on each package add/remove broadcast.
 * Coroutines run on Main under a Job created in onCreate and cancelled in onDestroy, so launch is
 * only usable between those two calls.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProvider
import app.launcher.card.CardEventListener
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.ui.launcher.LauncherXAppCardViewPresenter
import np.com.androidtv.ui.update.EventHandler
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel.CategoriesViewModel
import np.com.geniussystems.library.client_sdk_android.model.DynamicMenuItems
import app.ui.StableIdPresenter
import kotlin.coroutines.CoroutineContext

class AppDrawerFragment : VerticalGridSupportFragment(), CoroutineScope, CardEventListener {
    companion object

    /**
     * Created in onCreate; cancelling it in onDestroy stops every coroutine started through this
     * scope.
     */
    private lateinit var job: Job
    /**
     * Set only by createRows, and its indexes match adapter positions; reading it before the first
     * build throws UninitializedPropertyAccessException.
     */
    private lateinit var allAppsInGrid: ArrayList<Card>
    private var favouriteAppsViewModel: FavouriteAppsViewModel? = null
    private var categoriesViewModel: CategoriesViewModel? = null

    private var channelCustomizationViewModel: ChannelCustomizationViewModel? = null
    /**
     * Launch items from these packages are placed first, in this order, ahead of the label-sorted
     * rest.
     */
    private val priorityPackages = arrayListOf(
        "com.android.vending",
        "com.google.android.videos",
        "com.google.android.youtube.tv",
        "com.google.android.youtube.tvmusic",
        "com.google.android.play.games",
        "com.google.android.music",
        "com.google.android.youtube",
        "com.google.android.apps.youtube.music",
        "com.netflix.ninja",
    )
    /**
     * Package name to position in the last ordered list; a rebuild overwrites entries but never
     * removes entries for uninstalled packages.
     */
    private val packagePositions = HashMap<String, Int>()

    /**
     * Computed once on first read; if no activity is attached at that moment the cached value
     * stays null and every adapter call is skipped.
     */
    private val rowsAdapter: StableIdPresenter? by lazy { createRowsAdapter() }
    private val eventHandler = EventHandler()
    /**
     * Replaced on each non-null menu emission and read by buildAppCards on the next rebuild.
     */
    private var dynamicMenuItems: MutableList<DynamicMenuItems> = mutableListOf()
    private val packageChangeReceiver = PackageChangeNotificationReceiver()
    /**
     * Package broadcasts carry a package: data URI, so the scheme must be added or the filter
     * matches nothing.
     */
    private val packageIntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_PACKAGE_ADDED)
        addAction(Intent.ACTION_PACKAGE_REMOVED)
        addAction(Intent.ACTION_PACKAGE_INSTALL)
        addDataScheme("package")
    }

    /**
     * Builds a fresh context on each access, combining the main dispatcher with the current job.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    private fun createRowsAdapter(): StableIdPresenter? {
        return this.activity?.let {
            StableIdPresenter(
                CardPresenterSelector(
                    it,
                    this
                )
            )
        }
    }

    @JvmName("rowsAdapterOf")
    private fun getRowsAdapter(): StableIdPresenter? {
        return this.rowsAdapter
    }

    /**
     * Prepends one card per menu item to appCards and returns that same mutated list. For 2 menu
     * items and 5 app cards, positions 0–1 hold menu cards and 2–6 hold apps.
     */
    private fun buildDynamicMenuCards(
        list: List<DynamicMenuItems>,
        appCards: ArrayList<Card>,
        dashboardFavApps: List<DesiredChannelPositionData>?,
    ): ArrayList<Card> {
        val cards = ArrayList<Card>()
        list.forEachIndexed { index, item ->
            val card = Card().also {
                // Ids restart at 0 here, so a menu card and an app card can share an id.
                it.id = "$index"
                it.title = item.name
                it.imageUrl = item.icon ?: ""
                it.slug = item.slug
                it.extra = "dynamic-menu-card"
                it.extraText = item.slug
                // Unlike app cards, a menu card counts as a favourite when there is no saved
                // ordering at all, or when an entry's id equals its slug ignoring case.
                val isDashboardFav =
                    (dashboardFavApps == null) || dashboardFavApps.any { app -> app.id.equals(item.slug, true) }
                it.type =
                    if (isDashboardFav) Card.Type.APP_FAVORITE_LISTING else Card.Type.APP_LISTING
            }
            cards.add(card)
        }
        appCards.addAll(0, cards)
        return appCards
    }

    private fun buildAppCards(
        allApps: List<LaunchItem?>,
        dashboardFavApps: List<DesiredChannelPositionData>?,
    ): ArrayList<Card> {
        val cards = ArrayList<Card>()
        // Falls back to 0 when the fragment has no view or the container is missing.
        val currentWidth = view?.findViewById<View>(R.id.grid_container)?.width ?: 0
        allApps.forEachIndexed { index, item ->
            val activityPackageName = item?.launchIntent?.component?.packageName
            // These packages, and any whose name begins with the launcher prefix, get no card;
            // their index is still consumed, so card ids can skip numbers.
            if (activityPackageName.equals("tv.mydex.max.dex", true)) return@forEachIndexed
            if (activityPackageName.equals("np.com.geniussystems.stats", true)) return@forEachIndexed
            if (activityPackageName?.startsWith( "np.com.geniussystems.android.atv.launcher", true) == true) return@forEachIndexed

            val card = Card().also {
                it.id = "$index"
                it.title = item?.label?.toString() ?: ""
                it.extraText = activityPackageName
                it.banner = item?.banner
                it.description = "Description"
                // App cards are favourites only if a saved entry's id matches the package name
                // ignoring case; a null list means no favourites.
                val isDashboardFav =
                    (dashboardFavApps != null && dashboardFavApps.any { app ->
                        app.id.equals(
                            activityPackageName,
                            true
                        )
                    })
                it.type =
                    if (isDashboardFav) Card.Type.APP_FAVORITE_LISTING else Card.Type.APP_LISTING
                it.width = currentWidth
            }
            cards.add(card)
        }
        return buildDynamicMenuCards(dynamicMenuItems, cards, dashboardFavApps)
    }

    private fun createAppList() {
        launch {
            val launchItemManager = LaunchItemManager()
            val context = requireContext()
            launchItemManager.buildAppList(context)
            val launchItems = launchItemManager.itemList ?: return@launch
            val allApps = withContext(Dispatchers.Default) {
                // Listed packages come first, in list order; the rest follow sorted by label
                val priorityApps = priorityPackages.mapNotNull { packageName ->
                    launchItems.firstOrNull { app ->
                        app?.launchIntent?.component?.packageName.equals(
                            packageName,
                            ignoreCase = true
                        )
                    }
                }
                // Removal uses equality on the items; a null label sorts under the text "null".
                val otherApps = (launchItems.toList() - priorityApps).sortedBy { it?.label.toString() }

                priorityApps + otherApps
            }
            // Records each item's final position by package name; items without a component are
            // skipped.
            allApps.forEachIndexed { index, app ->
                StringBuilder().append("AppDrawer:   ").append(app?.label).append("  notnu")
                app?.launchIntent?.component?.packageName.let { app?.launchIntent?.component?.packageName?.let { packageName ->
                    packagePositions.put(packageName,index)
                } }
            }
            // Paired with startEntranceTransition at the end of createRows.
            prepareEntranceTransition()
            // The saved ordering defaults to an empty string, which sends the no-favourites path
            // below.
            val appOrder = with(PreferenceHelper) { requireContext().getString2("smart_tv_launcher_app_list", "") }
            if (!appOrder.isNullOrEmpty()) {
                // If Gson yields null, the list passed on is null, with the same effect as having
                // no saved ordering.
                val desiredPositions = Gson().fromJson(appOrder, DesiredPositions::class.java)
                createRows(allApps, desiredPositions?.listOfData)
            } else {
                createRows(allApps, null)
            }
        }
    }

    private suspend fun createRows(
        allApps: List<LaunchItem?>,
        dashboardFavApps: List<DesiredChannelPositionData>?
    ) {
        // Card building runs off the main thread; the adapter is only touched after returning to
        // Main.
        val appCards = withContext(Dispatchers.Default) {
            buildAppCards(
                allApps,
                dashboardFavApps
            )
        }
        allAppsInGrid = appCards
        // Clearing and then inserting at 0 keeps adapter positions equal to indexes in
        // allAppsInGrid.
        getRowsAdapter()?.clear()
        getRowsAdapter()?.addAll(0, appCards)
        startEntranceTransition()
    }

    /**
     * A null emission is ignored; each non-null one triggers a full rebuild.
     */
    private fun onDynamicMenuItemsChanged(menuItems: MutableList<DynamicMenuItems>?) {
        menuItems?.let {
            dynamicMenuItems = it
            createAppList()
        }
    }

    private fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Row
    ) {
        (item as? Card)?.let { card ->
            launch {
                context?.let {
                    eventHandler.checkSubscriptionThenOpen(card, it)
                }
            }
        }
    }

    /**
     * Finds the first card whose extraText (package name or menu slug) matches, switches it to the
     * favourite type, and replaces it in place so the presenter rebinds it.
     */
    private fun markCardAsFavourite(card: Card) {
        val index = allAppsInGrid.indexOfFirst { it.extraText == card.extraText }
        if (index != -1) {
            allAppsInGrid[index].type = Card.Type.APP_FAVORITE_LISTING
            getRowsAdapter()?.replace(index, allAppsInGrid[index])
            getRowsAdapter()?.notifyArrayItemRangeChanged(index, 1)
        } else {
            "Item with extraText ${card.extraText} not found in allAppsInGrid"
        }
    }

    /**
     * OPEN goes straight to openItemAsync, without the subscription check used for grid clicks.
     */
    override fun onCardEvent(card: Card?, event: LauncherXAppCardViewPresenter.ContextualEvent) {
        if (card != null) {
            when (event) {
                LauncherXAppCardViewPresenter.ContextualEvent.OPEN -> launch {
                    val context = requireContext()
                    eventHandler.openItemAsync(context, card)
                }

                LauncherXAppCardViewPresenter.ContextualEvent.ADD_FAV -> {
                    // A null extraText is passed as an empty string.
                    favouriteAppsViewModel?.selectPackage(card.extraText ?: "")
                    markCardAsFavourite(card)
                }

                // Only the stored favourite is deleted; the card's type in the grid is left as it
                // was.
                LauncherXAppCardViewPresenter.ContextualEvent.REMOVE_FAV -> launch {
                    val context = requireContext()
                    val userFavoriteAppRepository = UserFavoriteAppRepository(context)
                    userFavoriteAppRepository.deleteFavorite(card.extraText!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()

        // Builds a four-column grid with shadows off, then attaches the adapter, which is the
        // first read of the lazy rowsAdapter.
        VerticalGridPresenter(4, false)
            .apply { setNumberOfColumns(4) }
            .apply { this@apply.setShadowEnabled(false) }
            .apply { setGridPresenter(this) }
            .let { setAdapter(getRowsAdapter()) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending list builds and open actions.
        job.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in onViewCreated.
        activity?.unregisterReceiver(packageChangeReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory: ViewModelProvider.AndroidViewModelFactory =
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        favouriteAppsViewModel =
            ViewModelProvider(this, factory).get(
                FavouriteAppsViewModel::class.java
            )
        channelCustomizationViewModel =
            ViewModelProvider(this, factory).get(ChannelCustomizationViewModel::class.java)
        categoriesViewModel =
            ViewModelProvider(this, factory).get(CategoriesViewModel::class.java)

        // Observed with the activity as lifecycle owner, so the observer stays registered for the
        // activity's lifetime rather than the fragment view's.
        categoriesViewModel?.menuItems?.observe(requireActivity()) { onDynamicMenuItemsChanged(it?.toMutableList()) }

        setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            onItemClicked(
                itemViewHolder,
                item,
                rowViewHolder,
                row
            )
        }

        // Registered per view creation and unregistered in onDestroyView.
        activity?.registerReceiver(packageChangeReceiver, packageIntentFilter)
    }

    /**
     *  Reloads the list of installed applications when a package is added or removed.
     *
     */
    inner class PackageChangeNotificationReceiver : BroadcastReceiver() {
        /**
         * ACTION_PACKAGE_INSTALL is in the filter but has no branch here, so it causes no rebuild.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    createAppList()
                }

                Intent.ACTION_PACKAGE_REMOVED -> {
                    createAppList()
                }
            }
        }
    }
}
