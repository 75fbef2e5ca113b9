/*
 * Before each test, signIn prepares the stub session, the Picasso provider and an online network.
 * openFromHome starts LiveTV the way the home card does, and open waits until the player fragment
 * is ready. After that, menu, detailOf and the controls' actions drive the screen, and the screens
 * it starts are read from Robolectric's started-activity queues. Every controller a test builds is
 * kept in opened and torn down after the test. Playback checks read the Media3 player's state and
 * the backend's request log.
 */
package np.com.androidtv.ui.livetv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.PlaybackControlsRow
import androidx.media3.common.C
import androidx.media3.common.Player
import app.player.settings.VideoQualityPrefs
import cf.ChannelsFragment
import kotlinx.coroutines.runBlocking
import np.com.androidtv.audio.AudioPreferenceFragment
import np.com.androidtv.ui.livetv.actionHelpers.QualityPreferencesActivity
import np.com.androidtv.ui.livetv.fragments.CategoryFragment
import np.com.androidtv.ui.livetv.fragments.ChannelFragment
import np.com.androidtv.ui.livetv.fragments.LiveTvFragment
import np.com.androidtv.ui.livetv.player.LiveTVPlayer
import np.com.androidtv.ui.tvShows.ErrorGuidedStepActivity
import np.com.androidtv.ui.update.EventHandler
import np.com.androidtv.viewModel.AppStatus
import np.com.androidtv.utils.Card
import np.com.geniussystems.library.client_sdk_android.model.channel.CategoryModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.ui.fragments.livetv.selectView.SelectViewActivity
import np.com.geniussystems.android.mobile.iptv.ui.fragments.livetv.view.SettingsGridView
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.resumed
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy.ChannelSingleBuyFragment
import np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy.ResourceConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import store.AppStatusStore
import store.ChannelClickRepo
import store.ChannelDataStore
import stub.backend.StubBackend
import stub.backend.routes.CoreRoutes
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn
import np.com.androidtv.StubDecoders

/**
 * Live TV opened from the home screen's Live TV card: the signed-in box's categories and channels
 * come from the backend, the first bought channel of "All" plays under the on-screen controls (its HLS
 * stream, as another channel's after a change from the menu; a stream the backend doesn't know ends on the
 * error screen), a channel the box hasn't bought opens its buy page, a quality or audio track choice
 * applies to the stream, and the favourite action puts the channel under Favourites and drops it again.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTVTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Shared across tests, so assertPlays reads its log only from a recorded offset.
     */
    private val backend = StubBackend.shared()

    /**
     * Every controller a test builds, so that close can pause, stop and destroy each one after the
     * test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** One Live TV at a time, as on the box (leaving it finishes it). */
    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /** The next screen started from [activity] for a result, of the given class. */
    private fun startedForResult(activity: Activity, type: Class<*>) =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component?.className == type.name }

    @Before
    fun signIn() = signIn("demo", "demo1234", "STB0001")

    private fun signIn(user: String, password: String, serial: String) {
        // ChannelClickRepo is set to -1 on every sign-in, so each test starts from the same value.
        StubSignIn.signIn(context, user, password, serial)
        ChannelClickRepo.setChannelId(-1)
        // The channel cards load their logos through Picasso, which takes the app's context from its
        // provider: the platform starts it with the app, Robolectric when it is first asked for.
        context.contentResolver.acquireContentProviderClient("${context.packageName}.com.squareup.picasso")!!.close()
        // The box is online: its network has internet access.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** Clicks the home screen's Live TV card and opens the Live TV screen it starts. */
    private fun openFromHome(): Pair<LiveTV, LiveTVPlayer> {
        // The card as the home screen's menu holds it: an app listing with the dynamic-menu-card
        // extra and the live-tv slug.
        val card = Card().apply { type = Card.Type.APP_LISTING; extra = "dynamic-menu-card"; slug = "live-tv" }
        val home = Robolectric.buildActivity(Activity::class.java).also { opened += it }.setup().get()
        // openItemAsync is suspending, so runBlocking waits for it; it starts LiveTV from the
        // plain host, whose intent is read next.
        runBlocking { EventHandler().openItemAsync(home, card) }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(LiveTV::class.java.name, intent.component!!.className)
        // The screen is ready once the player has a current channel.
        return open(intent) { it.currentChannel != null }
    }

    private fun open(intent: Intent, ready: (LiveTVPlayer) -> Boolean): Pair<LiveTV, LiveTVPlayer> {
        val liveTv = Robolectric.buildActivity(LiveTV::class.java, intent).also { opened += it }.setup().get()
        // There must be exactly one LiveTVPlayer fragment, or single throws.
        val player = liveTv.supportFragmentManager.fragments.filterIsInstance<LiveTVPlayer>().single()
        idleUntil { ready(player) }
        return liveTv to player
    }

    /** The actions the channel's detail page offers, once the channel is chosen from the menu. */
    private fun detailOf(liveTv: LiveTV, channel: ChannelModel): Pair<ChannelDetailFragment, List<Action>> {
        // Choosing a channel from the menu adds its detail fragment; the looper is idled so that
        // the transaction runs.
        menu(liveTv).onResult(channel)
        shadowOf(Looper.getMainLooper()).idle()
        val detail = liveTv.supportFragmentManager.findFragmentByTag("channelDetailFrag") as ChannelDetailFragment
        // The actions sit in the first row of the detail's adapter, a DetailsOverviewRow.
        val actions = ((detail.adapter as ArrayObjectAdapter).get(0) as DetailsOverviewRow).actionsAdapter as ArrayObjectAdapter
        return detail to (0 until actions.size()).map { actions.get(it) as Action }
    }

    private fun menu(liveTv: LiveTV) = liveTv.supportFragmentManager.fragments.filterIsInstance<LiveTvFragment>().single()

    @Test
    fun liveTvFromHomeListsTheBoxsChannelsAndPlaysTheFirstUnderItsControls() {
        val (liveTv, player) = openFromHome()
        val menu = menu(liveTv)
        val categories = menu.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().single().adapter as ArrayObjectAdapter
        val shown = (0 until categories.size()).map { categories.get(it) as CategoryModel }
        // Favourites and Settings frame the backend's categories; All sits at index 1 and is read
        // below.
        assertEquals(listOf("Favourites", "All", "News", "Sports", "Settings"), shown.map { it.category })
        assertEquals(listOf("Kantipur News", "City Sports HD", "Himalaya Music"), shown[1].channelModels!!.map { it?.name })

        assertEquals("Kantipur News", player.currentChannel!!.name)
        val played = player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The stream URL is the backend's base URL without its trailing slash, joined with the
        // channel's HLS path.
        assertEquals(backend.baseUrl().removeSuffix("/") + "/live/kantipur-news/index.m3u8", played)
        // The on-screen controls drive this player, in this fragment.
        val controls = player.controls!!
        assertEquals(player.player, controls.player)
        assertEquals("Kantipur News", controls.title)
        assertEquals(true, controls.isPlayingLive)
    }

    /** The channel's stream plays: ready, playing with its audio track selected, its position moving, a segment served. */
    private fun assertPlays(player: LiveTVPlayer, slug: String, logFrom: Int) {
        val exo = player.player!!
        assertTrue(idleUntil(20) { exo.playbackState == Player.STATE_READY && exo.isPlaying })
        // An audio group must be selected, not only present.
        assertTrue(exo.currentTracks.groups.any { it.type == C.TRACK_TYPE_AUDIO && it.isSelected })
        val position = exo.currentPosition
        // The position is read once and then compared again, which shows that playback is moving
        // and not only ready.
        assertTrue(idleUntil { exo.currentPosition > position })
        // Only requests logged since logFrom count; an AAC segment under this channel's path must
        // have been fetched.
        assertTrue(backend.log.drop(logFrom).any { it.startsWith("GET /live/$slug/") && it.endsWith(".aac") })
    }

    @Test
    fun kantipurNewsPlaysFromHomeAndAnotherChannelAfterAChangeFromTheMenu() {
        // The AAC decoder stub is installed for this test only and reset in finally, so other
        // tests play without it.
        StubDecoders.aac()
        try {
            val logFrom = backend.log.size
            val (liveTv, player) = openFromHome()
            assertPlays(player, "kantipur-news", logFrom)
            // Channel 103 is taken from the shared channel store and handed to the menu as if it
            // had been picked there; its stream is himalaya-music.
            menu(liveTv).onResult(ChannelDataStore.responseData().value!!.getChannelById(103)!!)
            idleUntil { player.currentChannel?.id == 103 }
            assertPlays(player, "himalaya-music", logFrom)
        } finally {
            StubDecoders.reset()
        }
    }

    @Test
    fun aChannelWhoseStreamTheBackendDoesNotKnowEndsOnTheErrorScreen() {
        val (liveTv, _) = openFromHome()
        val music = ChannelDataStore.responseData().value!!.getChannelById(103)!!
        // The channel's single URL is changed in place in the store, to a path the backend does
        // not serve.
        music.channelUrlsList!!.single().path = backend.baseUrl() + "live/no-such-channel/index.m3u8"
        menu(liveTv).onResult(music)
        // The failure finishes LiveTV and starts the error screen.
        assertTrue(idleUntil(20) { liveTv.isFinishing })
        assertEquals(ErrorGuidedStepActivity::class.java.name, shadowOf(liveTv).nextStartedActivity.component!!.className)
    }

    @Test
    fun aChannelTheBoxHasNotBoughtOpensItsBuyPage() {
        val (liveTv, _) = openFromHome()
        val sports = ChannelDataStore.responseData().value!!.getChannelById(102)!!
        // The store marks channel 102 as "buy", which decides the actions its detail offers.
        assertEquals("buy", sports.purchase)

        val (detail, actions) = detailOf(liveTv, sports)
        assertEquals(listOf("Buy Channel (Rs. 150.0)", "Buy Package"), actions.map { it.label1 })

        detail.onItemClicked(null, actions[0], null, null)
        val buy = startedForResult(liveTv, ResourceConfigActivity::class.java)
        // The buy page takes the purchase library's own ChannelModel, a different class from the
        // client SDK's ChannelModel.
        assertEquals(102, (buy.intent.getSerializableExtra("channelModel") as np.com.geniussystems.tv.service.purchaselib.model.ChannelModel).id)

        // its plan paid by e-payment opens the payment page, which records the order unpaid
        val plans = Robolectric.buildActivity(ResourceConfigActivity::class.java, buy.intent).also { opened += it }.setup().get()
        // The plans screen is built from that intent, and the test drives its resumed
        // ChannelSingleBuyFragment.
        val step = plans.resumed<ChannelSingleBuyFragment>()
        // The backend offers one config, id 34, which the order then records.
        assertEquals(listOf(34), ResourceConfigActivity.channelConfigResponse!!.map { it.id })
        // EPAYMENT is chosen under action 11, then action 12 is clicked, which starts the payment
        // screen.
        step.onSubGuidedActionClicked(step.findActionById(11L)!!.subActions.single { it.title == "EPAYMENT" })
        step.onGuidedActionClicked(step.findActionById(12L)!!)
        val payment = Robolectric.buildActivity(EPaymentActivity::class.java, startedForResult(plans, EPaymentActivity::class.java).intent).also { opened += it }.setup().get()
        val webView = payment.findViewById<WebView>(R.id.epayment_web_view)
        // The page is fetched through the web view client's request interception at the last
        // loaded URL, because Robolectric's WebView loads nothing itself.
        val page = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, shadowOf(webView).lastLoadedUrl)!!
        assertTrue(page.data.bufferedReader().readText().contains("awaits payment"))
        val order = backend.routes(CoreRoutes::class.java).orders.last()
        // The last order the core routes recorded gives the kind, the channel, the config and the
        // unpaid status.
        assertEquals(listOf("channels", "102", "34", "unpaid"), listOf(order.get("kind").asString,
            order.getAsJsonObject("request").get("channel_id").asString, order.getAsJsonObject("request").get("config_id").asString, order.get("status").asString))
    }

    @Test
    fun aChannelOfALapsedSubscriptionOffersItsUpgrade() {
        // Signing in again as the lapsed box replaces the session set up by the sign-in that runs
        // before each test.
        signIn("lapsed", "lapsed1234", "STB0002")
        // Opened on the channel as search's Live TV card opens it.
        val (liveTv, _) = open(Intent(context, LiveTV::class.java).putExtra("channel_id", 103)) {
            // Ready once the store's channel 103 is marked "upgrade" for this box.
            ChannelDataStore.responseData().value?.getChannelById(103)?.purchase == "upgrade"
        }
        val music = ChannelDataStore.responseData().value!!.getChannelById(103)!!
        assertEquals("upgrade", music.purchase)

        val (detail, actions) = detailOf(liveTv, music)
        assertEquals(listOf("Upgrade (Rs. 100.0)"), actions.map { it.label1 })
        detail.onItemClicked(null, actions[0], null, null)
        val upgrade = startedForResult(liveTv, ResourceConfigActivity::class.java).intent
        val offered = upgrade.getSerializableExtra("channelModel") as np.com.geniussystems.tv.service.purchaselib.model.ChannelModel
        // The upgrade reaches the buy page as a "buy" purchase of channel 103 at the upgrade's
        // price of 100.0.
        assertEquals(listOf(103, 100.0, "buy"), listOf(offered.id, offered.price, offered.purchase))
    }

    /** The channel's detail on its own screen (ChannelDetailActivity) offers the channel and opens its buy page. */
    @Test
    fun aChannelsDetailOnItsOwnScreenOpensItsBuyPage() {
        // The channel is built here, not taken from the backend; the detail screen reads it and
        // its category from the intent.
        val sports = ChannelModel(id = 102, name = "City Sports HD", price = 150.0, purchase = "buy", channelPosition = 1)
        val intent = Intent(context, ChannelDetailActivity::class.java)
            .putExtra("channel_model", sports).putExtra("category_model", CategoryModel(category = "Sports"))
        val screen = Robolectric.buildActivity(ChannelDetailActivity::class.java, intent).also { opened += it }.setup().get()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<ChannelDetailFragment>().single()
        val actions = ((detail.adapter as ArrayObjectAdapter).get(0) as DetailsOverviewRow).actionsAdapter as ArrayObjectAdapter
        assertEquals(listOf("Buy Channel (Rs. 150.0)", "Buy Package"), (0 until actions.size()).map { (actions.get(it) as Action).label1 })
        detail.onItemClicked(null, actions.get(0), null, null)
        assertEquals(102, (startedForResult(screen, ResourceConfigActivity::class.java).intent.getSerializableExtra("channelModel") as np.com.geniussystems.tv.service.purchaselib.model.ChannelModel).id)
    }

    @Test
    fun theSettingsGridOutlivesTheScreensRecreation() {
        val (liveTv, _) = openFromHome()
        // The menu settles on the playing channel's category half a second after the channels come.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val menu = menu(liveTv)
        val categories = menu.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().single().adapter as ArrayObjectAdapter
        val settings = (0 until categories.size()).map { categories.get(it) as CategoryModel }.single { it.category == "Settings" }
        // Picking the Settings category by its position and id makes the menu add a
        // SettingsGridView child.
        menu.onRangeChanged(settings.position, settings.id)
        assertTrue(idleUntil { menu.childFragmentManager.fragments.any { it is SettingsGridView } })

        // The box turned or the process restored: the screen is made again with its fragments.
        val recreated = opened.last().recreate().get() as LiveTV
        val grid = recreated.supportFragmentManager.fragments.filterIsInstance<LiveTvFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<SettingsGridView>().single()
        assertTrue((grid.adapter as ArrayObjectAdapter).size() > 0)

        // Its card, clicked (the grid hands on no row), still opens the channel view picker.
        grid.onItemViewClickedListener.onItemClicked(Presenter.ViewHolder(View(recreated)), (grid.adapter as ArrayObjectAdapter).get(0), null, null)
        assertNotNull(startedForResult(recreated, SelectViewActivity::class.java))
    }

    @Test
    fun aQualityChosenFromTheControlsCapsTheStream() {
        val (liveTv, player) = openFromHome()
        val controls = player.controls!!
        val secondary = controls.controlsRow.secondaryActionsAdapter
        // The quality action is the one secondary action of class PictureInPictureAction.
        val trackAction = (0 until secondary.size()).map { secondary.get(it) }.single { it is PlaybackControlsRow.PictureInPictureAction } as Action
        for ((quality, label) in listOf(720 to "720p", 50 to "Auto")) {
            controls.onActionClicked(trackAction)
            val picker = startedForResult(liveTv, QualityPreferencesActivity::class.java)
            // The choice is saved for channel 101 before the result comes back; Auto is flagged
            // through its label.
            VideoQualityPrefs.saveQuality(liveTv, 101, quality, label, label == "Auto")
            // The picker's result is delivered by hand, with code 204 and an empty intent, and the
            // player then applies the saved choice.
            shadowOf(liveTv).receiveResult(picker.intent, 204, Intent())
            // Choosing 720 caps the video height at 720.
            if (quality == 720) assertEquals(720, player.player!!.trackSelectionParameters.maxVideoHeight)
        }
        // After Auto the cap is Int.MAX_VALUE, Media3's value for no limit on height.
        assertEquals(Int.MAX_VALUE, player.player!!.trackSelectionParameters.maxVideoHeight)
    }

    /** The controls' Info action, which shows the playing stream's stats and hides them. */
    private fun infoAction(player: LiveTVPlayer): Action {
        val primary = player.controls!!.controlsRow.primaryActionsAdapter
        // The Info action is the primary action of class ThumbsDownAction.
        return (0 until primary.size()).map { primary.get(it) }.first { it is PlaybackControlsRow.ThumbsDownAction } as Action
    }

    @Test
    fun theInfoActionShowsThePlayingStreamsStatsOverTheVideoAndHidesThem() {
        val (_, player) = openFromHome()
        val controls = player.controls!!
        val info = infoAction(player)
        controls.onActionClicked(info)
        shadowOf(Looper.getMainLooper()).idle()
        // The stats fragment lives in the player's child fragment manager under the tag
        // player_stats.
        val stats = player.childFragmentManager.findFragmentByTag("player_stats") as ChannelsFragment
        // Over the video, in the player's stats layer, with the stream's charts.
        assertEquals(R.id.player_stats_container, (stats.requireView().parent as android.view.View).id)
        assertTrue(stats.requireView().findViewById<android.view.View>(R.id.player_stats_nw_chart)!!.isShown)

        controls.onActionClicked(info)
        shadowOf(Looper.getMainLooper()).idle()
        // A second click removes the stats fragment.
        assertNull(player.childFragmentManager.findFragmentByTag("player_stats"))
    }

    @Test
    fun theStreamsStatsShownOutliveTheScreensRecreation() {
        val (_, player) = openFromHome()
        // The stats are turned on before the screen is recreated.
        player.controls!!.onActionClicked(infoAction(player))
        shadowOf(Looper.getMainLooper()).idle()
        try {
            // recreate on the LiveTV controller builds the screen again from its saved state.
            val recreated = opened.last().recreate().get() as LiveTV
            // The stats are shown over the video of the player that plays in the new screen.
            assertTrue(idleUntil { recreated.supportFragmentManager.fragments.filterIsInstance<LiveTVPlayer>().any {
                it.player != null && it.childFragmentManager.findFragmentByTag("player_stats")?.view?.findViewById<android.view.View>(R.id.player_stats_nw_chart)?.isShown == true } })
        } finally {
            // The choice is the app's, kept beyond the screen.
            AppStatusStore.get().value = AppStatus(false)
        }
    }

    @Test
    fun anAudioTrackPickedFromTheControlsPlaysAndIsSavedForTheChannel() {
        val (liveTv, player) = openFromHome()
        // A stream of the channel with two audio languages (the stub's DASH file with an English and a Nepali track).
        player.playUrl(backend.baseUrl() + "media/river-town/manifest.mpd")
        val audio = { player.player!!.currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO } }
        // The test waits until both audio groups are listed before opening the picker.
        idleUntil { audio().size == 2 }
        val secondary = player.controls!!.controlsRow.secondaryActionsAdapter
        // The audio picker opens from the secondary action of class ShuffleAction.
        player.controls!!.onActionClicked((0 until secondary.size()).map { secondary.get(it) }.single { it is PlaybackControlsRow.ShuffleAction } as Action)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = liveTv.supportFragmentManager.fragments.filterIsInstance<AudioPreferenceFragment>().single()
        val list = picker.getBinding().recyclerView
        // The rows show the tracks' language codes, in the stream's order.
        assertEquals(listOf("en", "ne"), (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.audio_track_title)!!.text.toString() })

        // Picks the second row, the Nepali track at position 1.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picked group becomes the single track selection override.
        assertEquals(audio()[1].mediaTrackGroup, player.player!!.trackSelectionParameters.overrides.values.single().mediaTrackGroup)
        // The choice is saved as JSON under selected_tracks_list: an array holding channel 101
        // with track position 1.
        assertEquals("[{\"channelId\":101,\"trackPosition\":1}]", PrefsHelper.getString(liveTv, "selected_tracks_list", ""))
        // The picker removes itself after the pick.
        assertTrue(liveTv.supportFragmentManager.fragments.none { it is AudioPreferenceFragment })
    }

    @Test
    fun theFavouriteActionPutsThePlayingChannelUnderFavouritesAndDropsItAgain() {
        // On a device the client's callbacks come on the main thread, where they set the live data.
        StubSignIn.everyThreadIsMain(post = true)
        try {
            val (liveTv, player) = openFromHome()
            // Reads the store's Favourites channel names on each call; an absent list counts as
            // empty.
            val favourites = { ChannelDataStore.responseData().value!!.categoryModels!!.single { it.category == "Favourites" }.channelModels.orEmpty().map { it?.name } }
            val secondary = player.controls!!.controlsRow.secondaryActionsAdapter
            // The favourite action is the secondary action of class MoreActions; clicked once it
            // adds the playing channel, and clicked again it drops it.
            val favourite = (0 until secondary.size()).map { secondary.get(it) }.single { it is PlaybackControlsRow.MoreActions } as Action
            player.controls!!.onActionClicked(favourite)
            assertTrue(idleUntil { favourites() == listOf("Kantipur News") })
            // Favourites picked in the menu lists the channel.
            val menu = menu(liveTv)
            val categories = menu.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().single().adapter as ArrayObjectAdapter
            val picked = (0 until categories.size()).map { categories.get(it) as CategoryModel }.single { it.category == "Favourites" }
            // Choosing Favourites in the menu, by its position and id, fills the channel list from
            // that category.
            menu.onRangeChanged(picked.position, picked.id)
            val channels = menu.childFragmentManager.fragments.filterIsInstance<ChannelFragment>().single().getChannelAdapter()!!
            assertTrue(idleUntil { (0 until channels.size()).map { (channels.get(it) as ChannelModel).name } == listOf("Kantipur News") })
            // Pressed again, the favourite is dropped.
            player.controls!!.onActionClicked(favourite)
            assertTrue(idleUntil { favourites().isEmpty() })
        } finally {
            // The switch is turned off in finally, so a failure here does not leave every thread
            // counted as main.
            StubSignIn.everyThreadIsMain(false)
        }
    }
}
