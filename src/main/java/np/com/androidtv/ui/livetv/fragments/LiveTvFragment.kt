/*
 * Drives a TV live-channel screen with a category column and a content pane, where the pane shows
 * either a channel list or a settings grid. The view model's response goes through channelList,
 * which adds Favourites and Recent categories, creates the child fragments and picks a start
 * channel from ChannelClickRepo. Each ChannelDataStore tick rebuilds those two categories through
 * updateChannelLists. Category changes are debounced on mainHandler and then handled by
 * FragmentHandler, which swaps the pane. The categoryId, categoryPosition, channelPosition,
 * selectedCategory and lastCategoryId fields, together with the repo's click model, carry the
 * selection between these paths and the focus listeners.
 */
package np.com.androidtv.ui.livetv.fragments

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import store.ChannelDataStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listener.TaskCallback
import java.util.Locale
import np.com.androidtv.ui.livetv.ChannelDetailFragment
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.utils.Card
import np.com.androidtv.viewModel.model.ChannelClickModel
import np.com.geniussystems.android.adsdk.lib.AdView
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.base.BaseFragment
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParse
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParser
import np.com.geniussystems.android.mobile.iptv.ui.fragments.livetv.selectView.SelectViewActivity
import np.com.geniussystems.android.mobile.iptv.ui.fragments.livetv.view.SettingsGridView
import np.com.geniussystems.library.client_sdk_android.model.channel.CategoryModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModelResponse
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.viewmodel.ChannelResponseViewModel
import store.ChannelClickRepo

/**
 * Acts as its own TaskCallback. It is the category fragment's iCategoryChangeCallback and the
 * listener passed to ChannelFragment and SettingsGridView, so picks arrive in onResult and range
 * changes arrive in onRangeChanged.
 */
class LiveTvFragment : BaseFragment(), TaskCallback {
    private var analyticsTracker: AnalyticsTracker? = null
    var listener: TaskCallback? = null
    /**
     * Id of the category to show: -1 is Favourites, -2 is Recent and -3 is the settings grid. It
     * starts at 0 rather than null, so the fallback to the clicked category's id in channelList
     * and updateChannelLists applies only if a caller sets it to null.
     */
    var categoryId: Int? = 0
    /**
     * Index into categoryModels, which matches each category's position field once
     * updateCategoryPositions has run.
     */
    private var categoryPosition: Int? = 0
    /**
     * Index of the selected channel within the selected category's channel list.
     */
    private var channelPosition: Int? = 0
    private var selectedCategory: CategoryModel? = null
    /**
     * The response's own mutable category list, including the added Favourites and Recent entries;
     * findCategoryById searches it.
     */
    private var categoryModels: List<CategoryModel>? = null
    /**
     * Non-null categories from getCategoryChannels; indexOfCategory searches this list, and it
     * seeds CategoryFragment.
     */
    private var allCategories: List<CategoryModel> = emptyList()
    private var messageHandler: FragmentHandler? = null
    /**
     * Id of the category whose channels the pane last received; updateSelectionState compares
     * against it to avoid re-showing the same list.
     */
    private var lastCategoryId: Int? = null

    /**
     * Started in initViews and quit in onDestroy.
     */
    private val workerThread: HandlerThread = HandlerThread("Service", 0)
    /**
     * Main-thread handler used only to debounce refreshRunnable.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posts an empty message to messageHandler, so handleMessage runs in a later message on the
     * main thread and not here. Its only job is to start the refresh that handleMessage performs.
     */
    private val refreshRunnable = Runnable {
        // Does nothing before initViews has created messageHandler.
        messageHandler?.let { handler ->
            handler.sendMessage(handler.obtainMessage())
        }
    }
    /**
     * The category row that focus last left toward the right.
     */
    private var lastFocusedView: View? = null
    /**
     * Right-hand pane that holds the channel list or settings grid; focus moves into it from the
     * category column.
     */
    var contentLayout: BrowseFrameLayout? = null
    private var categoryLayout: BrowseFrameLayout? = null
    private var adView: AdView? = null
    private var channelFragment: ChannelFragment? = null
    private var categoryFragment: CategoryFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_livetv_new
    }

    /**
     * Order matters: the views and messageHandler must exist before the observers below deliver
     * data and can trigger refreshes.
     */
    override fun initViews(view: View) {
        contentLayout = view?.findViewById(R.id.fragment_content)
        categoryLayout = view?.findViewById(R.id.fragment_category_list)
        adView = view?.findViewById(R.id.bannerView)
        // start() throws on a thread that was already started, so the isAlive check skips it while
        // the thread runs.
        if (!workerThread.isAlive) workerThread.start()
        // From here on listener is non-null, which the listener!! uses in child-fragment creation
        // rely on.
        listener = this
        // The handler is bound to the main looper, so handleMessage runs on the main thread.
        // Its fragment and view work still goes through runOnUiThread.
        messageHandler = FragmentHandler(Looper.getMainLooper())

        analyticsTracker = activity?.let { AnalyticsTracker.from(it) }
        val pageEvent: AnalyticsEvent =
            AnalyticsEvent.AnalyticsEventBuilder().screen(screenName).build()

        analyticsTracker?.track("page_view", pageEvent)

        val model = ViewModelProvider(this).get(
            ChannelResponseViewModel::class.java
        )
        // The loading state is cleared by the first line of channelList when the response arrives.
        showLoading()
        // Each emitted response, including null, goes through channelList while this fragment's
        // lifecycle is active.
        model.response
            ?.observe(this) { response: ChannelModelResponse? ->
                channelList(response)
            }

        // Each tick re-reads the favourite and recent records into the stored response and
        // re-syncs the selection.
        ChannelDataStore.tickData()?.observe(this) {
            updateChannelLists()
        }

        adView?.loadAd()
    }

    /**
     * Rebuilds Favourites and Recent in place on the shared ChannelDataStore response, then
     * re-syncs the selection. Unlike channelList, it adds Recent whatever ConfigParse.recentId is.
     * If the channel being played came from Favourites and is no longer a favourite, it moves the
     * selection to a category that still holds that channel.
     */
    private fun updateChannelLists() {
        val response = ChannelDataStore.responseData()?.value
        // Keeps the response's channel order, matching each channel's id against every favourite
        // record's identifier.
        val fullyFavorites = response?.channelModels?.filter { channelModel ->
            ConfigParser.favouriteRecords.any {
                it.getIdentifier(it.identifier) == channelModel?.id
            }
        }?.toMutableList()
        // Only an already existing favourites category is kept for the check below
        val favCat = response?.categoryModels?.find { it.category == "Favourites" }
        if (favCat != null) {
            favCat.channelModels = fullyFavorites?.toMutableList() ?: mutableListOf()
        } else {
            val newCat = CategoryModel().apply {
                id = -1
                category = "Favourites"
                position = 0
                logo = ConfigParse.resellerName
                slug = "favourite"
                channelModels = fullyFavorites?.toMutableList() ?: mutableListOf()
            }
            response?.categoryModels?.add(0, newCat)
        }

        // Keeps the order of recentRecords and drops records whose channel is missing; for
        // example, records for ids 7, 3 and 99 with only 3 and 7 present give Recent = [7, 3].
        val fullyAdded = response?.channelModels?.let { temp ->
            ConfigParser.recentRecords.mapNotNull { recentRecord ->
                val identifier = recentRecord.getIdentifier(recentRecord.identifier)
                temp.firstOrNull { channel ->
                    channel?.id == identifier
                }
            }.toMutableList()
        }
        val recentCat = response?.categoryModels?.find { it.category == "Recent" }
        if (recentCat != null) {
            recentCat.channelModels = fullyAdded?.toMutableList() ?: mutableListOf()
        } else {
            val newCat = CategoryModel().apply {
                id = -2
                category = "Recent"
                position = 1
                logo = ConfigParse.icon
                slug = "recent"
                channelModels = fullyAdded?.toMutableList() ?: mutableListOf()
            }
            // If no Favourites entry is found, indexOfFirst gives -1 and Recent goes in at index
            // 0; the clamp to the list size keeps add() in range.
            val favIndex = response?.categoryModels?.indexOfFirst { it.category == "Favourites" }
            // Recent goes right after Favourites
            val insertAt = ((favIndex ?: 0) + 1).coerceAtMost(response?.categoryModels?.size ?: 0)
            // With Favourites at index 0 of [Favourites, News], Recent is inserted at 1, giving
            // [Favourites, Recent, News].
            response?.categoryModels?.add(insertAt, newCat)
        }

        categoryModels = response?.categoryModels
        // Positions must be renumbered after the inserts, or the position-based lookups below
        // would point one or two rows off.
        updateCategoryPositions(categoryModels)

        // Prefers the current categoryId and falls back to the category of the last clicked
        // channel. If neither id matches a category, the lookup falls back to the row at
        // categoryPosition.
        val newCategoryId = categoryId ?: ChannelClickRepo.getLiveData().value?.categoryModel?.id
        var newSelectedCategory = findCategoryById(newCategoryId)
        if (newSelectedCategory == null) {
            newSelectedCategory = categoryModels?.getOrNull(categoryPosition ?: 0)
        }
        selectedCategory = newSelectedCategory
        categoryId = selectedCategory?.id ?: newCategoryId ?: 0
        // categoryPosition is left unchanged when the id is not in allCategories, for example the
        // added Favourites or Recent entries.
        indexOfCategory(categoryId)?.let { categoryPosition = it }

        // Channels already attached to the category are reused; otherwise they are derived from
        // the response and cached on the category.
        selectedCategory?.let { category ->
            val channels = category.channelModels ?: response?.getChannelsForCategoryNew(category)
            if (channels != null) {
                category.channelModels = channels
                channelFragment?.showChannels(channels)
            }
        }

        val clickedChannel = ChannelClickRepo.getLiveData().value?.channelModel
        val currentCat = ChannelClickRepo.getLiveData().value?.categoryModel

        if (currentCat?.category == "Favourites" && clickedChannel != null) {
            // favCat is only the Favourites entry found before any insert. When Favourites was
            // created in this call the list is empty here, so the clicked channel counts as not
            // favourite.
            val favChannels = favCat?.channelModels ?: emptyList()
            val isIn = favChannels.any { it?.id == clickedChannel.id }
            if (isIn) {
                return
            }

            // The clicked channel is no longer a favourite: move to a category that has it
            val catOfChannel = response?.getCategoryWithChannel(clickedChannel)
            if (catOfChannel != null && response != null) {
                val pos = response.getChannelPosition(clickedChannel, catOfChannel.channelModels)
                selectedCategory = catOfChannel

                val globalIndex =
                    categoryModels?.indexOfFirst { it.id == catOfChannel.id } ?: -1
                // Falls back to the category's own position field when its id is not in
                // categoryModels.
                categoryPosition = if (globalIndex >= 0) globalIndex else catOfChannel.position
                channelPosition = pos
                categoryId = catOfChannel.id

                // The repo is flagged as pending before the new click model is published to its
                // observers.
                ChannelClickRepo.setPending(true)
                val clickModel = ChannelClickModel(clickedChannel, catOfChannel, pos)
                ChannelClickRepo.getLiveData().value = clickModel

                lastCategoryId = catOfChannel.id
                channelFragment?.showChannels(catOfChannel.channelModels)
            }
        }
    }

    /**
     * Handles each response from the view model. It adds Favourites, and Recent when
     * ConfigParse.recentId is positive, using the same rules as updateChannelLists. It creates the
     * category and channel fragments on first use, chooses the start channel, and schedules
     * selection and focus about 500 ms later.
     */
    private fun channelList(response: ChannelModelResponse?) {
        hideLoading()
        if (response != null) {
            val fullyFavorites = response.channelModels?.filter { channelModel ->
                ConfigParser.favouriteRecords.any {
                    it.getIdentifier(it.identifier) == channelModel?.id
                }
            }?.toMutableList()
            val favCat = response.categoryModels?.find { it.category == "Favourites" }
            if (favCat != null) {
                favCat.channelModels = fullyFavorites?.toMutableList() ?: mutableListOf()
            } else {
                val newCat = CategoryModel().apply {
                    id = -1
                    category = "Favourites"
                    position = 0
                    logo = ConfigParse.resellerName
                    slug = "favourite"
                    channelModels = fullyFavorites?.toMutableList() ?: mutableListOf()
                }
                response.categoryModels?.add(0, newCat)
            }

            if (ConfigParse.recentId > 0) {
                val fullyAdded = response.channelModels?.let { temp ->
                    ConfigParser.recentRecords.mapNotNull { recentRecord ->
                        val identifier = recentRecord.getIdentifier(recentRecord.identifier)
                        temp.firstOrNull { channel ->
                            channel?.id == identifier
                        }
                    }.toMutableList()
                }
                val recentCat = response.categoryModels?.find { it.category == "Recent" }
                if (recentCat != null) {
                    recentCat.channelModels = fullyAdded?.toMutableList() ?: mutableListOf()
                } else {
                    val newCat = CategoryModel().apply {
                        id = -2
                        category = "Recent"
                        position = 1
                        logo = ConfigParse.icon
                        slug = "recent"
                        channelModels = fullyAdded?.toMutableList() ?: mutableListOf()
                    }
                    val favIndex = response.categoryModels?.indexOfFirst { it.category == "Favourites" }
                    // Recent goes right after Favourites
                    val insertAt =
                        ((favIndex ?: 0) + 1).coerceAtMost(response.categoryModels?.size ?: 0)
                    response.categoryModels?.add(insertAt, newCat)
                }
            }

            // Order matters: allCategories and categoryModels must be set and renumbered before
            // the id and position lookups below.
            allCategories = response.getCategoryChannels().filterNotNull()
            categoryModels = response.categoryModels
            updateCategoryPositions(categoryModels)
            selectedCategory = allCategories.firstOrNull()

            // The category fragment is created only for the first response; later responses keep
            // the existing instance.
            if (categoryFragment == null) {
                categoryFragment = CategoryFragment
                    .newInstance(allCategories)
                categoryFragment?.iCategoryChangeCallback = this@LiveTvFragment
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_category_list, categoryFragment!!, "tag")
                    .commit()
            }

            val newCategoryId = categoryId ?: ChannelClickRepo.getLiveData().value?.categoryModel?.id
            var newSelectedCategory = findCategoryById(newCategoryId)
            if (newSelectedCategory == null) {
                newSelectedCategory = categoryModels?.getOrNull(categoryPosition ?: 0)
            }
            selectedCategory = newSelectedCategory
            categoryId = selectedCategory?.id ?: newCategoryId ?: 0
            indexOfCategory(categoryId)?.let { categoryPosition = it }

            selectedCategory?.let { category ->
                lastCategoryId = category.id
                // A channel fragment is created when there is none or it has no adapter yet;
                // commitAllowingStateLoss lets the add go through even after state has been saved.
                if (channelFragment?.adapter == null) {
                    channelFragment = ChannelFragment
                        .newInstance(category.channelModels, listener!!)
                    childFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_content, channelFragment!!, "tag")
                        .commitAllowingStateLoss()
                }

                val channels = category.channelModels
                    ?: response.getChannelsForCategoryNew(category)
                if (channels != null) {
                    category.channelModels = channels
                    channelFragment?.showChannels(channels)
                }
            }

            setFocusSearchListeners()
            // The host activity must be LiveTV, or this cast throws.
            val liveTV = activity as LiveTV
            if (liveTV.isShowing) liveTV.hideLoading()
            liveTV.setHasChannelId(true)
            var channel: ChannelModel? = null
            // Looks up the channel id stored by a previous pick through
            // ChannelClickRepo.setChannelId.
            val model = response.getChannelById(ChannelClickRepo.getChannelId())
            if (model == null) {
                // No stored channel: fall back to the first channel of the "all" category
                val category = response.getCategoryChannels().firstOrNull {
                    it?.category?.lowercase(Locale.getDefault()) == "all"
                }
                // An empty or missing "all" list throws or yields null here, and then no start
                // channel is chosen, so nothing below runs.
                try {
                    channel = category?.let { response.getChannelsForCategory(it) }?.get(0)
                    selectedCategory = category
                } catch (ex: Exception) {
                    channel = null
                }
            } else {
                // The stored channel is resolved against the stored category slug, then "all",
                // then any category holding it; see resolveCategoryAndChannel.
                val resolved = resolveCategoryAndChannel(response, model)
                selectedCategory = resolved.first
                channel = resolved.second
            }

            if (channel != null && selectedCategory != null) {
                val finalChannel: ChannelModel = channel
                val finalCategory: CategoryModel = selectedCategory!!
                // An expiry channel opens the activity menu instead of publishing a click, and the
                // selection is synced from the repo right away.
                if (finalChannel.isExpiry) {
                    liveTV.openMenu()
                    // Timeline: this runs at about 500 ms, onCategoryChanged posts its refresh for
                    // about 1000 ms, and focusSelectCatAndChan selects rows at about 800 ms. The
                    // later refresh then re-selects the clicked channel's row.
                    Handler(Looper.getMainLooper()).postDelayed({
                        onCategoryChanged(finalCategory.position, finalCategory.id)
                        focusSelectCatAndChan(finalCategory, finalChannel)
                    }, 500)
                    updateSelectionState()
                } else {
                    // The start channel is published as the current click, with its index in the
                    // chosen category, so that repo observers can act on it.
                    val index = AppUtils.indexOfChannel(
                        finalChannel,
                        finalCategory
                    )
                    ChannelClickRepo.getLiveData().value = ChannelClickModel(
                        finalChannel,
                        selectedCategory,
                        index
                    )

                    Handler(Looper.getMainLooper()).postDelayed({
                        onCategoryChanged(finalCategory.position, finalCategory.id)
                        focusSelectCatAndChan(finalCategory, finalChannel)
                    }, 500)
                }
            }
        }
    }

    /**
     * Stores the category and channel positions, then selects both rows and focuses the content
     * pane 300 ms later. The coroutine uses lifecycleScope, so it is dropped if the fragment's
     * lifecycle ends first. If the stored response is missing, channelPosition becomes null and
     * only the category row is selected.
     */
    fun focusSelectCatAndChan(
        categoryModel: CategoryModel,
        channelModel: ChannelModel
    ) {

        lifecycleScope.launch() {
            categoryPosition = categoryModel.position
            channelPosition = ChannelDataStore.responseData()?.value
                ?.getChannelPosition(channelModel, categoryModel.channelModelsList)

            delay(300)
            categoryPosition?.let { categoryFragment?.setSelectedPosition(it) }
            channelPosition?.let { channelFragment?.setSelectedPosition(it) }

            contentLayout?.requestFocus()

        }


    }

    fun getAdView(): AdView? {
        return adView
    }

    /**
     * Chooses which category and which channel instance represent a stored channel, in this order:
     * with a blank stored slug, the category holding the channel; otherwise the slug's category if
     * it holds the channel, then the "all" category if it does, then the category holding the
     * channel. In the slug and "all" cases the channel instance is taken from that category when
     * found.
     */
    private fun resolveCategoryAndChannel(
        response: ChannelModelResponse,
        model: ChannelModel
    ): Pair<CategoryModel?, ChannelModel> {
        val slug = ChannelClickRepo.getCategorySlug()
        if (slug.isBlank()) {
            val category = response.getCategoryWithChannel(model)
            return Pair(category, model)
        }

        val slugCategory = response.findCategoryBySlugForUi(slug)
        if (slugCategory != null && response.categoryContainsChannelForUi(slugCategory, model.id)) {
            val slugChannel = response.findChannelInCategoryForUi(slugCategory, model.id) ?: model
            return Pair(slugCategory, slugChannel)
        }

        val allCategory = response.getCategoryChannels().firstOrNull {
            it?.category?.lowercase(Locale.getDefault()) == "all"
        }
        if (allCategory != null && response.categoryContainsChannelForUi(allCategory, model.id)) {
            val allChannel = response.findChannelInCategoryForUi(allCategory, model.id) ?: model
            return Pair(allCategory, allChannel)
        }

        val originalCategory = response.getCategoryWithChannel(model)
        return Pair(originalCategory, model)
    }

    /**
     * Makes each position equal its list index, so [News, Sports] becomes Favourites 0, Recent 1,
     * News 2, Sports 3 after both inserts.
     */
    private fun updateCategoryPositions(categoryModels: List<CategoryModel>?) {
        categoryModels?.forEachIndexed { index, category ->
            category.position = index
        }
    }

    /**
     * Searches categoryModels, so the added Favourites (-1) and Recent (-2) entries can be found;
     * a null id gives null.
     */
    private fun findCategoryById(categoryId: Int?): CategoryModel? {
        if (categoryId == null) return null
        return categoryModels?.firstOrNull { it.id == categoryId }
    }

    /**
     * Searches allCategories and maps a miss (-1) to null, so callers keep their previous
     * position.
     */
    private fun indexOfCategory(categoryId: Int?): Int? {
        if (categoryId == null) return null
        return allCategories.indexOfFirst { it.id == categoryId }.takeIf { it >= 0 }
    }

    /**
     * The channel row is selected only when the category has channels. Focus is applied in a later
     * main-loop pass, after the selection calls have been handled.
     */
    private fun applySelection(categoryPosition: Int, hasChannels: Boolean) {
        categoryFragment?.setSelectedPosition(categoryPosition)
        if (hasChannels) {
            channelPosition?.let { channelFragment?.setSelectedPosition(it) }
        }
        view?.post { focusAfterSelection(hasChannels) }
    }

    /**
     * With channels, the content pane takes focus and the category row is highlighted in a further
     * pass; without channels, focus stays in the category column.
     */
    private fun focusAfterSelection(hasChannels: Boolean) {
        if (hasChannels) {
            contentLayout?.requestFocus()
            view?.post { applyFocusBackground() }
        } else {
            categoryLayout?.requestFocus()
        }
    }

    private fun applyFocusBackground() {
        // Skips the highlight once the fragment is no longer attached to an activity.
        val ctx = activity ?: return
        categoryFragment?.currentView?.setBackgroundColor(
            ContextCompat.getColor(ctx, R.color.focused_background)
        )
    }

    /**
     * Moving right leaves the category column unless the current row is the first one and has no
     * channels; an empty category at any other row still lets focus move right. Moving left from
     * the content pane always returns to the categories.
     */
    private fun setFocusSearchListeners() {
        categoryLayout?.setOnFocusSearchListener { focused, direction ->
            if (direction == View.FOCUS_RIGHT) {
                val currentCat = categoryModels?.getOrNull(categoryPosition ?: 0)
                val hasChannels = currentCat?.channelModels?.isNotEmpty() == true
                if (!hasChannels && categoryPosition == 0) {
                    return@setOnFocusSearchListener focused
                }
                lastFocusedView = focused
                // The row being left keeps the focused colour while focus sits in the channel
                // list; moving back left resets it to the category drawable.
                focused?.setBackgroundColor(
                    ContextCompat.getColor(activity as Context, R.color.focused_background)
                )
                return@setOnFocusSearchListener contentLayout
            }
            focused
        }
        contentLayout?.setOnFocusSearchListener { focused, direction ->
            if (direction == View.FOCUS_LEFT) {
                categoryFragment?.currentView?.setBackgroundResource(R.drawable.category_background)
                return@setOnFocusSearchListener categoryLayout
            }
            focused
        }
    }

    /**
     * Re-runs the debounced refresh for the current selection, using 0 for a null position or id.
     */
    fun reloadCategory() {
        onCategoryChanged(categoryPosition ?: 0, categoryId ?: 0)
    }

    /**
     * Re-syncs the selection from ChannelClickRepo's click model. The channel list is re-shown
     * only when the category id differs from lastCategoryId. channelPosition becomes the clicked
     * channel's index in that list, or keeps the repo's stored position when the channel is not
     * found.
     */
    fun updateSelectionState() {
        categoryFragment?.currentView?.setBackgroundResource(R.drawable.category_background)
        val liveData = ChannelClickRepo.getLiveData()
        val newCategoryId = liveData.value?.categoryModel?.id
        channelPosition = liveData.value?.channelPosition
        var newSelectedCategory = findCategoryById(newCategoryId)
        if (newSelectedCategory == null) {
            // When the clicked category is not in categoryModels, the row at its stored position
            // is used, or row 0 if there is none.
            newSelectedCategory = categoryModels?.getOrNull(liveData.value?.categoryModel?.position ?: 0)
        }
        selectedCategory = newSelectedCategory
        categoryId = selectedCategory?.id ?: newCategoryId ?: 0
        val nct = indexOfCategory(categoryId)
        categoryPosition = nct ?: liveData.value?.categoryModel?.position
        val currentCategoryId = selectedCategory?.id
        val changed = currentCategoryId != null && currentCategoryId != lastCategoryId

        selectedCategory?.let { currentCategory ->
            var channels = currentCategory.channelModels
            if (channels == null) {
                val dataResponse = ChannelDataStore.responseData()?.value
                channels = dataResponse?.getChannelsForCategoryNew(currentCategory)
            }
            if (channels != null && changed) {
                lastCategoryId = currentCategoryId
                channelFragment?.showChannels(channels)
            }
            channels?.let { channels ->
                val clickedChannelId = liveData.value?.channelModel?.id
                if (clickedChannelId != null) {
                    val clickedIndex = channels.indexOfFirst { it?.id == clickedChannelId }
                    if (clickedIndex >= 0) {
                        channelPosition = clickedIndex
                    }
                }
            }
        }
        // Recorded even when no channels were found, so a repeat call for the same category does
        // not re-show the list.
        currentCategoryId?.let { lastCategoryId = it }

        // A null or negative position becomes row 0 before it is used for the row lookup and
        // selection.
        val newPosition = (categoryPosition ?: 0).coerceAtLeast(0)
        val hasChannels =
            categoryModels?.getOrNull(newPosition)?.channelModels?.isNotEmpty() == true

        view?.post {
            applySelection(
                newPosition,
                hasChannels
            )
        }

    }

    /**
     * The callback's start and end are passed on as the new position and the new category id.
     */
    override fun onRangeChanged(start: Int, end: Int) = onCategoryChanged(start, end)

    /**
     * Stores the new selection right away, but the pane refresh is debounced. For example, three
     * calls within 500 ms leave only the last posted runnable, and FragmentHandler then reads the
     * latest fields once.
     */
    fun onCategoryChanged(newPosition: Int, newCategoryId: Int) {
        categoryId = newCategoryId
        categoryPosition = newPosition

        lifecycleScope.launch() {
            // The current channel list is cleared first, so stale channels are not shown during
            // the 500 ms wait.
            channelFragment?.getChannelAdapter()?.clear()
            mainHandler.removeCallbacks(refreshRunnable)
            mainHandler.postDelayed(refreshRunnable, 500L)
        }


    }

    /**
     * Left empty, so reset notifications have no effect on this screen.
     */
    override fun onReset() {


    }

    /**
     * A ChannelModel pick with expiry hides this fragment and opens ChannelDetailFragment in the
     * activity container. Any other ChannelModel pick becomes the current click in
     * ChannelClickRepo. A Card pick opens SelectViewActivity. Each pick is tracked as select_item.
     */
    override fun onResult(result: Any?) {
        if (result is ChannelModel) {
            val builder = AnalyticsEvent.AnalyticsEventBuilder()
            val event: AnalyticsEvent = builder
                .category(selectedCategory?.category)
                .itemName(result.name)
                .section(sectionName)
                .screen(screenName)
                .build()

            analyticsTracker?.track("select_item", event)

            if (result.isExpiry) {
                val manager = fragmentManager
                manager?.beginTransaction()?.hide(this)?.commit()

                val fragment: Fragment = ChannelDetailFragment()
                val bundle = Bundle()
                // Both models go in as Serializable, so the detail fragment receives them from its
                // arguments.
                bundle.putSerializable("channel_model", result)
                bundle.putSerializable("category_model", selectedCategory)
                fragment.arguments = bundle
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.fragment_container, fragment, "channelDetailFrag")
                    ?.commit()
            } else {

                val newSelectedCategory = selectedCategory
                categoryPosition = newSelectedCategory?.position ?: 0
                // With no selected category both positions fall back to 0, so the !! below always
                // has a value.
                channelPosition =
                    selectedCategory?.let { it.getChannelPosition(result, it.channelModels) } ?: 0
                // The stored id is what channelList looks up on the next response to restore this
                // channel.
                ChannelClickRepo.setChannelId(result.id)
                val newPlayClick = ChannelClickModel(
                    result,
                    selectedCategory,
                    channelPosition!!
                )
                ChannelClickRepo.getLiveData().value = newPlayClick
            }
        } else if (result is Card) {
            val builder = AnalyticsEvent.AnalyticsEventBuilder()
            val event: AnalyticsEvent = builder
                .category(selectedCategory?.category)
                .itemName(result.title)
                .section(sectionName)
                .screen(screenName)
                .build()

            analyticsTracker?.track("select_item", event)


            // Started from the activity, so request code 105 comes back to the activity's
            // onActivityResult.
            val intent = Intent(activity, SelectViewActivity::class.java)
            (activity as ComponentActivity?)?.startActivityForResult(intent, 105)
        }

    }

    /**
     * Left empty, so reported errors are not shown by this fragment.
     */
    override fun showError(error: String) {

    }

    /**
     * Cancels the debounce first, then drops queued handler messages, then stops the thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(refreshRunnable)
        messageHandler?.removeCallbacksAndMessages(null)
        workerThread.quitSafely()
    }

    /**
     * Runs on the main thread. Every fragment change is done through runOnUiThread, and nothing
     * runs once activity is null.
     */
    private inner class FragmentHandler(looper: Looper) : Handler(looper) {
        /**
         * For ids other than -3, any settings grid is removed, then the selected category's
         * channels are shown. The existing channel fragment is reused when present, and a new one
         * is added otherwise. Category -3 replaces the channel list with the settings grid.
         */
        override fun handleMessage(msg: Message) {
            // Category id -3 shows the settings grid instead of a channel list
            if (categoryId != -3) {
                // A lookup failure is treated as if no fragment were present.
                val currentFrag = try {
                    childFragmentManager.findFragmentById(R.id.fragment_content)
                } catch (e: Exception) {
                    e.printStackTrace(); null
                }
                if (currentFrag is SettingsGridView) {
                    val cfrag = currentFrag
                    activity?.runOnUiThread {
                        activity?.runOnUiThread {
                            childFragmentManager.beginTransaction().remove(cfrag).commitAllowingStateLoss()
                        }
                    }
                }
                // The existing channel fragment is re-pointed at the category. The clicked
                // channel's row is selected when it belongs to this category and row 0 is selected
                // otherwise; for example, clicked id 12 at index 4 selects 4, and an absent id
                // selects 0.
                if (channelFragment != null) {
                    activity?.runOnUiThread {
                        val newSelCatId = categoryId
                        var catToSelect = findCategoryById(newSelCatId)
                        if (catToSelect == null) {
                            catToSelect = categoryModels?.getOrNull(categoryPosition ?: 0)
                        }
                        catToSelect?.let { cat ->
                            selectedCategory = cat
                            lastCategoryId = cat.id
                            var channels = cat.channelModels
                            if (channels == null) {
                                val dataResponse = ChannelDataStore.responseData()?.value
                                channels = dataResponse?.getChannelsForCategoryNew(cat)
                            }
                            if (channels != null) {
                                cat.channelModels = channels
                                channelFragment?.showChannels(channels)
                            }
                            val liveData = ChannelClickRepo.getLiveData()
                            val clickedId = liveData.value?.channelModel?.id
                            var index = 0
                            val catChannels = cat.channelModels
                            if (clickedId != null && catChannels != null) {
                                val found = catChannels.indexOfFirst { it?.id == clickedId }
                                if (found >= 0) index = found
                            }
                            channelPosition = index
                            channelFragment?.setSelectedPosition(index)
                        }
                    }
                } else {
                    activity?.runOnUiThread {
                        val mCategory = categoryId
                        var catToLoad = findCategoryById(mCategory)
                        if (catToLoad == null) {
                            catToLoad = categoryModels?.getOrNull(categoryPosition ?: 0)
                        }
                        catToLoad?.let { cat ->
                            selectedCategory = cat
                            lastCategoryId = cat.id
                            var channels = cat.channelModels
                            if (channels == null) {
                                val dataResponse = ChannelDataStore.responseData()?.value
                                channels =
                                    dataResponse?.getChannelsForCategoryNew(cat)
                            }
                            // Null becomes an empty list, so an empty category leaves the pane
                            // without a channel fragment.
                            if (channels.isNullOrEmpty()) channels = emptyList()
                            if (channels.isNotEmpty()) {
                                channelFragment?.showChannels(channels)
                                channelFragment =
                                    ChannelFragment.newInstance(channels, listener!!)
                                childFragmentManager.beginTransaction()
                                    .add(R.id.fragment_content, channelFragment!!, "tag")
                                    .commitAllowingStateLoss()
                                val liveData = ChannelClickRepo.getLiveData()
                                val clickedId = liveData.value?.channelModel?.id
                                val index = channels.indexOfFirst { it?.id == clickedId }
                                // When the clicked channel is not in the new list, row 0 is
                                // selected.
                                channelPosition = if (index >= 0) index else 0
                                channelFragment?.setSelectedPosition(channelPosition!!)
                            }
                        }
                    }
                }
            } else {
                activity?.runOnUiThread {
                    // The channel fragment is cleared so that the next non-settings refresh goes
                    // through the creation branch.
                    if (channelFragment != null) {
                        childFragmentManager.beginTransaction().remove(channelFragment!!).commitAllowingStateLoss()
                        childFragmentManager.popBackStack()
                        channelFragment = null
                    }
                    childFragmentManager.beginTransaction()
                        .add(R.id.fragment_content, SettingsGridView(listener!!), "tag")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * screenName and sectionName label every analytics event sent from this screen.
     */
    companion object {
        private val screenName: String = "LiveTV"
        private val sectionName: String = "livetv"

        fun create(): LiveTvFragment {
            return LiveTvFragment()
        }
    }
}
