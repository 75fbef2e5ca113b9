package np.com.androidtv.ui.update

import adapter.AdsSliderAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.errors.SdkConfig
import app.pairs.NamePair
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.androidtv.SharedStateHolder
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.databinding.NewDesignFragmentBinding
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelAndProgramItems
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelCustomizationViewModel
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelData
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelHomeItems
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DefaultLauncherHelper
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DesiredChannelPositionData
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DesiredPositions
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.LaunchItemManager
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.PreferenceHelper
import np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel.CategoriesRepo
import np.com.geniussystems.library.client_sdk_android.model.DynamicMenuItems
import np.com.geniussystems.library.client_sdk_android.model.ads.AdsModel
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Categories
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.weather.WeatherClientFactory
import weather.WeatherInfo

/**
 * The home screen that TVMainActivity holds: the banner slider (images, or videos played in the
 * banner player), the detail of the focused card, and a vertical list of rows (DashboardAdapter):
 * the apps row first, then the server's categories and the TV-provider channel rows, and the
 * "Customize" row last. Card clicks go through EventHandler; the D-pad edit mode moves a whole row
 * (onEdit*) or one app inside the apps row (onDashboard*), as TVMainActivity.onKeyDown drives it.
 */
class NewDesignFragment : Fragment() {
    var binding: NewDesignFragmentBinding? = null
    private var homeAdapter: DashboardAdapter? = null
    val eventHandler = EventHandler()
    var channelCustomizationViewModel: ChannelCustomizationViewModel? = null

    /** Retry cap for banner playback errors (see NewDesignFragmentPlayerListener.playError). */
    val DEFAULT_COLUMN_COUNT = 3

    // Banner state: the ads shown in the slider and the page on screen.
    var adsModels: List<AdsModel>? = null
    var bannerPosition = 0

    // Player state. playbackState 0 means the banner owns the player; 1 means a card preview does.
    var streamPlayer: StreamPlayer? = null
    var previewVideoUrl: String? = null
    var playbackState = 0
    var currentVolume = 1f
    var retryCount = 0
    private var previewJob: Job? = null

    // Edit modes
    private var editedCategory: CategoryViewHolder? = null
    private var dashboardAppHolder: DashboardAppViewHolder? = null
    var isDashboardAppFocused = false

    // Weather: a failed load is retried after weatherRetryInterval.
    val weatherFailureHandler = Handler(Looper.getMainLooper())
    val weatherRetryInterval = 60_000L
    val weatherFailureRunnable = Runnable { runFetchWeather() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = NewDesignFragmentBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DashboardAdapter()
        homeAdapter = adapter
        binding?.gridView?.adapter = adapter
        streamPlayer = StreamPlayer(requireContext(), NewDesignFragmentPlayerListener(this)).also { it.start() }
        channelCustomizationViewModel = ViewModelProvider(requireActivity())[ChannelCustomizationViewModel::class.java]

        // The apps row comes first; the Customize row stays last, and every other row goes in between.
        runAddAppCard(this, arrayListOf())
        val customizeCard = Card().apply {
            id = "customize"
            type = Card.Type.CHANNEL_CUSTOMIZATION
            itemType = Card.Type.CHANNEL_CUSTOMIZATION
        }
        adapter.items.add(ChannelHomeItems(ChannelData("customize", "Customize"), listOf(customizeCard), 0))
        adapter.notifyItemInserted(adapter.items.size - 1)

        showBanners()
        showToolbar()
        observeData()
        runFetchWeather()
    }

    private fun observeData() {
        CategoriesRepo.categoriesLiveData.observe(viewLifecycleOwner) { rows ->
            lifecycleScope.launch { DisplayAppListTask(rows, this@NewDesignFragment).execute() }
        }
        CategoriesRepo.menuItemsLiveData.observe(viewLifecycleOwner) { items ->
            if (items != null) runAddDynamicMenuCards(this, items, arrayListOf())
        }
        val viewModel = channelCustomizationViewModel ?: return
        viewModel.getCustomizationItemsLiveData().observe(viewLifecycleOwner) { items ->
            lifecycleScope.launch { ListenForChannelsTask(items, this@NewDesignFragment).execute() }
        }
        viewModel.getItemLiveData().observe(viewLifecycleOwner) { item ->
            lifecycleScope.launch { AddChannelTask(item, this@NewDesignFragment).execute() }
        }
        viewModel.getChannelLiveData().observe(viewLifecycleOwner) { channel ->
            homeAdapter?.removeChannelItem(channel)
        }
        // TV-provider channels are read only with the TV listings permission.
        if (DefaultLauncherHelper(requireActivity()).hasReadTvListingsPermission()) {
            lifecycleScope.launch { viewModel.startChannelFetch(requireContext()) }
        }
    }

    /** Banners are the ads of the home page data that TVMainActivity saved (again each time it saves them). */
    fun showBanners() {
        val banners = with(PreferenceHelper) { requireContext().getBannerResponse() }
        val ads: List<AdsModel> = Gson().fromJson(Gson().toJson(banners), object : TypeToken<List<AdsModel>>() {}.type) ?: listOf()
        adsModels = ads
        val binding = binding ?: return
        if (ads.isEmpty()) {
            binding.slider.visibility = View.GONE
            return
        }
        binding.slider.visibility = View.VISIBLE
        val sliderAdapter = AdsSliderAdapter(requireContext())
        sliderAdapter.setUrls(ads.map { it.imageUrl.toString() })
        binding.slider.setSliderAdapter(sliderAdapter)
        binding.slider.scrollTimeInSec = PrefsHelper.getBannerSliderTime(requireContext())
        binding.slider.setCurrentPageListener { position ->
            bannerPosition = position
            ads.getOrNull(position)?.impressionUrl?.let { url -> lifecycleScope.launch { sendBannerImpression(url) } }
            lifecycleScope.launch { onBannerPageSelected(ads, position) }
        }
        binding.slider.setOnClickListener {
            val bannerCard = Card().apply { type = Card.Type.AD }
            lifecycleScope.launch { CardClickTask(bannerCard, bannerPosition, this@NewDesignFragment).execute() }
        }
        HomeBannerPresenter.startAutoCycle(binding, 0)
    }

    /** The toolbar's items, each opened by EventHandler.onSettingsItemSelected by its label. */
    private fun showToolbar() {
        val recycler = binding?.homeToolbar?.recyclerView ?: return
        recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = HomeToolbarAdapter(listOf("Notify", "Info", "Settings", "Inputs", "Network", "Power").map { NamePair(it, null) }) { item ->
            eventHandler.onSettingsItemSelected(requireActivity(), item)
        }
    }

    fun getHomeAdapter(): DashboardAdapter? = homeAdapter

    fun getDynamicMenuItems(): List<DynamicMenuItems> =
        CategoriesRepo.menuItemsLiveData.value ?: with(PreferenceHelper) { requireContext().getDynamicMenuResponse() }

    /** Shows the focused card in the detail area and, after a pause, plays its preview video. */
    fun updateContentDetail(card: Card) {
        val detail = binding?.homeContentDetail ?: return
        detail.firstText.text = card.title
        detail.secondText.text = card.description
        if (!card.imageUrl.isNullOrEmpty()) Glide.with(detail.firstImage).load(card.imageUrl).into(detail.firstImage)
        else Glide.with(detail.firstImage).clear(detail.firstImage)
        previewJob?.cancel()
        previewVideoUrl = card.previewVideoUrl
        if (!previewVideoUrl.isNullOrEmpty()) {
            previewJob = lifecycleScope.launch {
                delay(1500)
                binding?.let { HomeBannerPresenter.stopAutoCycle(it) }
                playbackState = 1
                applyHomeLayoutStyle()
                playPreviewVideo()
            }
        }
    }

    /** Dynamic-menu cards pass the subscription gate; every other card opens directly. */
    fun onItemClicked(card: Card) {
        lifecycleScope.launch {
            if (card.extra == "dynamic-menu-card") eventHandler.checkSubscriptionThenOpen(card, requireContext())
            else CardClickTask(card, bannerPosition, this@NewDesignFragment).execute()
        }
    }

    /**
     * The server's categories (parse API), each a row of its records, before the Customize row. A
     * category shown already (categories loaded again) gives way to its new row.
     */
    fun addCategories(categories: List<Categories>) {
        val adapter = homeAdapter ?: return
        val uids = categories.map { it.cid.toString() }.toSet()
        if (adapter.items.removeAll { it is ChannelHomeItems && it.getChannel()?.uid in uids }) adapter.notifyDataSetChanged()
        for (category in categories.sortedBy { it.order }) {
            val type = cardTypeForService(category.service)
            val cards = category.records.filter { it.logo != null }
                .map { CardFactory.recordToCard(it, type, null, category.category) }
            if (cards.isEmpty()) continue
            val row = ChannelHomeItems(ChannelData(category.cid.toString(), category.category, category.service), cards, category.order)
            val insertPosition = (adapter.items.size - 1).coerceAtLeast(0)
            adapter.items.add(insertPosition, row)
            adapter.notifyItemInserted(insertPosition)
        }
    }

    fun addChannelSection(item: ChannelAndProgramItems) {
        addChannelSectionBody(item, this)
    }

    /** Rebuilds the channel rows from the TV provider in the order the user saved. */
    fun buildChannelList(items: List<ChannelAndProgramItems>) {
        val adapter = homeAdapter ?: return
        val channelUids = items.mapNotNull { it.list?.uid }.toSet()
        val stale = adapter.items.filter { it is ChannelHomeItems && it.getChannel()?.uid in channelUids }
        adapter.items.removeAll(stale)
        adapter.notifyDataSetChanged()
        val saved = with(PreferenceHelper) { requireContext().getString2("smart_tv_launcher_home_screen_list", "") }
        val positions = if (saved.isNullOrEmpty()) null else Gson().fromJson(saved, DesiredPositions::class.java)?.listOfData
        val ordered = items.sortedBy { item ->
            positions?.firstOrNull { it.uid == item.list?.uid }?.smart_tv_launcher_home_screen_list_position ?: Int.MAX_VALUE
        }
        ordered.forEach { addChannelSectionBody(it, this) }
    }

    fun resetFocus() {
        binding?.gridView?.setSelectedPosition(0)
        binding?.gridView?.requestFocus()
    }

    fun updateWeatherCard(weatherInfo: WeatherInfo) {
        val holder = binding?.gridView?.findViewHolderForAdapterPosition(0) ?: return
        if (holder is CategoryViewHolder) holder.updateWeatherCard(weatherInfo)
    }

    // ---- Row edit mode (a category row picked with its overlay): up/down move it, center drops it.
    fun onCategoryFocused(holder: CategoryViewHolder) {
        editedCategory = holder
        homeAdapter?.setEditable(true)
        homeAdapter?.setSelectedPosition(holder.bindingAdapterPosition)
        homeAdapter?.styleCategoryView(holder)
    }

    fun onEditUp() = moveEditedRow(-1)

    fun onEditDown() = moveEditedRow(1)

    private fun moveEditedRow(step: Int) {
        val adapter = homeAdapter ?: return
        val from = adapter.selectedPosition
        val to = from + step
        if (to > 0 && to < adapter.items.size - 1) {
            adapter.moveItem(from, to)
            adapter.setSelectedPosition(to)
            binding?.gridView?.setSelectedPosition(to)
        }
    }

    fun onEditCenter() = dismissCategoryRow()

    fun dismissCategoryRow() {
        val adapter = homeAdapter ?: return
        editedCategory?.collapse()
        adapter.resetCategoryView(editedCategory)
        editedCategory = null
        adapter.setEditable(false)
        runSaveChannelOrder(this, adapter.items.filterIsInstance<ChannelHomeItems>().filter { it.getChannel()?.uid != "apps" && it.getChannel()?.uid != "customize" })
    }

    // ---- App move mode (an app of the apps row picked with "Move"): left/right move it, center drops it.
    fun setDashboardAppHolder(holder: DashboardAppViewHolder) {
        dashboardAppHolder = holder
        isDashboardAppFocused = true
        holder.showDefaultBackground()
    }

    fun onDashboardLeft() = moveDashboardApp(-1)

    fun onDashboardRight() = moveDashboardApp(1)

    private fun moveDashboardApp(step: Int) {
        val holder = dashboardAppHolder ?: return
        val from = holder.bindingAdapterPosition
        holder.moveItem(from, from + step)
    }

    fun onDashboardCenter() = dismissDashboardApp()

    fun dismissDashboardApp() {
        dashboardAppHolder?.resetState()
        dashboardAppHolder = null
        isDashboardAppFocused = false
    }

    /**
     * Back leaves an edit mode; on the plain home screen it returns focus to the first row, and there
     * asks whether to exit (request 104: TVMainActivity finishes on a "Yes").
     */
    fun handleBackPress() {
        when {
            isDashboardAppFocused -> dismissDashboardApp()
            homeAdapter?.editable == true -> dismissCategoryRow()
            binding?.gridView?.selectedPosition != 0 -> resetFocus()
            else -> requireActivity().startActivityForResult(Intent(requireContext(), UserExitActionActivity::class.java), 104)
        }
    }

    /** Any key cancels a card preview that has not started yet. */
    fun onRemoteKeyPressed() {
        previewJob?.cancel()
    }

    // ---- Player
    fun hasActiveVideo(): Boolean =
        if (playbackState == 0) adsModels?.getOrNull(bannerPosition)?.isVideo == true else !previewVideoUrl.isNullOrEmpty()

    fun runSetMuteState(muted: Boolean) {
        PrefsHelper.setPlayerVolumeState(requireContext(), if (muted) "mute" else "unmute")
        binding?.homeContentDetail?.secondButton?.text = if (muted) "Unmute" else "Mute"
    }

    /** While a video plays the banner image gives way to the player. */
    fun applyHomeLayoutStyle() {
        binding?.image?.visibility = View.INVISIBLE
        binding?.player?.visibility = View.VISIBLE
    }

    /** Shows the playing banner's text over the video. */
    fun showHomeOverlay() {
        val ad = adsModels?.getOrNull(bannerPosition) ?: return
        val detail = binding?.homeContentDetail ?: return
        detail.firstText.text = ad.label
        detail.secondText.text = ad.description
        detail.root.visibility = View.VISIBLE
    }

    fun triggerFadeOutPlayer() {
        val player = binding?.player ?: return
        player.animate().alpha(0f).setDuration(300).withEndAction {
            player.visibility = View.GONE
            player.alpha = 1f
            binding?.image?.visibility = View.VISIBLE
        }.start()
    }

    fun runFetchWeather() {
        val factory = WeatherClientFactory(requireContext().applicationContext, SdkConfig.getBaseUrl())
        lifecycleScope.launch { FetchWeatherTask(factory, this@NewDesignFragment).execute() }
    }

    override fun onPause() {
        super.onPause()
        previewJob?.cancel()
        streamPlayer?.pause()
    }

    override fun onDestroyView() {
        weatherFailureHandler.removeCallbacks(weatherFailureRunnable)
        binding?.player?.player = null
        streamPlayer?.release()
        streamPlayer = null
        binding = null
        super.onDestroyView()
    }
}

/** Card shape of a row by its service, as in the channel rows. */
internal fun cardTypeForService(service: Int?): Card.Type = when (service) {
    1 -> Card.Type.ASPECT_RATIO_3_2
    2 -> Card.Type.ASPECT_RATIO_4_3
    3 -> Card.Type.ASPECT_RATIO_1_1
    4 -> Card.Type.ASPECT_RATIO_2_3
    5 -> Card.Type.ASPECT_RATIO_3_5
    else -> Card.Type.ASPECT_RATIO_16_9
}

/**
 * Fills the apps row (the first row) with the installed apps, in the order the user saved, then
 * the Apps card that opens the app drawer. Apps already in [cards] (dynamic menu cards) keep their
 * place in front.
 */
internal fun runAddAppCard(fragment: NewDesignFragment, cards: ArrayList<Card>) {
    val adapter = fragment.getHomeAdapter() ?: return
    val context = fragment.context ?: return
    val launchItemManager = LaunchItemManager()
    launchItemManager.buildAppList(context)
    launchItemManager.itemList?.filterNotNull()?.forEach { app ->
        val pkg = app.packageName.toString()
        if (pkg == "tv.mydex.max.dex" || pkg.startsWith("np.com.geniussystems", true)) return@forEach
        if (cards.any { it.packageName == pkg }) return@forEach
        cards.add(Card().apply {
            id = cards.size.toString()
            title = app.label.toString()
            extraText = pkg
            packageName = pkg
            banner = app.banner
            type = Card.Type.APP_LISTING
        })
    }
    val saved = with(PreferenceHelper) { context.getString2("smart_tv_launcher_app_list", "") }
    val positions = if (saved.isNullOrEmpty()) null else Gson().fromJson(saved, DesiredPositions::class.java)?.listOfData
    val ordered = if (positions == null) cards else cards.sortedBy { card ->
        positions.firstOrNull { it.uid == (card.packageName ?: card.title) }?.smart_tv_launcher_home_screen_list_position ?: Int.MAX_VALUE
    }
    // Once the weather has loaded, its card keeps the fifth place through every rebuild of the row.
    val weather = SharedStateHolder.sharedState.value
    val withWeather = if (weather == null || ordered.any { it.packageName == "np.com.geniussystems.weather" }) ordered
    else ordered.toMutableList().apply { add(minOf(4, size), weatherCard(context, weather)) }
    val appsCard = Card().apply {
        id = "apps"
        title = "Apps"
        extra = "apps"
        type = Card.Type.APP_LISTING
    }
    val row = ChannelHomeItems(ChannelData("apps", "Apps", service = 0), withWeather + appsCard, 0)
    if (adapter.items.firstOrNull() is ChannelHomeItems && (adapter.items.first() as ChannelHomeItems).getChannel()?.uid == "apps") {
        adapter.items[0] = row
        adapter.notifyItemChanged(0)
    } else {
        adapter.items.add(0, row)
        adapter.notifyItemInserted(0)
    }
}

/** The weather card of the apps row, as DashboardAppViewHolder.updateWeatherCard shows it. */
private fun weatherCard(context: Context, weather: WeatherInfo) = Card().apply {
    id = "-2024"
    title = "Weather"
    extraText = "np.com.geniussystems.weather"
    packageName = "np.com.geniussystems.weather"
    type = Card.Type.APP_LISTING
    weatherType = weather.getLabel()
    weatherLocation = if (weather.getNameEn() == "") "Nepal" else weather.getNameEn()
    weatherFeelsLike = weather.getFeelsLikeText()
    weatherTemperature = weather.getTemperatureText()
    // An unknown condition has no drawable (id 0).
    weatherImage = weather.getIconId(context).takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
    weatherBackgroundImage = weather.getDrawableId(context).takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
}

/** The server's dynamic menu (Live TV, Movies, ...) goes in front of the apps, then the apps row is rebuilt. */
internal fun runAddDynamicMenuCards(fragment: NewDesignFragment, items: List<DynamicMenuItems>, cards: ArrayList<Card>) {
    items.forEach { item ->
        if (cards.any { it.packageName == item.slug }) return@forEach
        cards.add(Card().apply {
            id = cards.size.toString()
            title = item.name
            imageUrl = item.icon ?: ""
            slug = item.slug
            extra = "dynamic-menu-card"
            packageName = item.slug
            type = Card.Type.APP_LISTING
        })
    }
    runAddAppCard(fragment, cards)
}

/** Saves the order of the channel rows as 1-based positions keyed by the channel's uid. */
internal fun runSaveChannelOrder(fragment: NewDesignFragment, items: List<ChannelHomeItems>) {
    val context = fragment.context ?: return
    val positions = items.mapIndexed { index, item ->
        DesiredChannelPositionData(uid = item.getChannel()?.uid.toString(), smart_tv_launcher_home_screen_list_position = index + 1)
    }
    with(PreferenceHelper) { context.putString("smart_tv_launcher_home_screen_list", Gson().toJson(DesiredPositions(positions), DesiredPositions::class.java)) }
}
