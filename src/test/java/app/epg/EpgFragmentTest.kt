/*
 * Runs Live TV end to end under Robolectric with the default zone set to Asia/Kathmandu.
 * liveTvFromHome signs in, opens the screen through home's Live TV card, and waits until the
 * player holds its first channel and the shared guide data has seven days. The guide key then
 * opens the program grid. The tests check that the grid selects today, also under a Nepali locale,
 * and that clicking a recorded programme plays a DVR range URL built from its start second and
 * length. The last test drives CatchupWindow directly to check that moving to the next programme
 * moves the range start.
 */
package app.epg

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import np.com.androidtv.ui.livetv.player.LiveTVPlayer
import com.jaldarix.androidtvprogramguide.CyneRenGridView
import com.jaldarix.androidtvprogramguide.entity.EPGTYPE
import com.jaldarix.androidtvprogramguide.item.CyneRenItemView
import np.com.androidtv.ui.livetv.LiveTV
import kotlinx.coroutines.runBlocking
import np.com.androidtv.ui.livetv.fragments.EpgLiveDataHolder
import np.com.androidtv.ui.update.EventHandler
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelDvrs
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelEpgModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import store.ChannelClickRepo
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

@RunWith(RobolectricTestRunner::class)
class EpgFragmentTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val deviceZone = TimeZone.getDefault()

    // The guide's times are in the service's zone; a box in Nepal sees them as written.
    @Before
    fun boxInNepal() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kathmandu"))

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    /**
     * A depth-first search for the first view of the given type that passes test. Views of the
     * type that fail test are skipped, not returned.
     */
    private fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
        // The root is checked before its children, so an outer match wins over an inner one.
        if (type.isInstance(root) && test(type.cast(root)!!)) return type.cast(root)
        // Children are searched in index order, and the first non-null hit ends the loop.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, test)?.let { return it }
        return null
    }

    /** Signs in and opens Live TV from home's card; it plays the first channel and fetches its guide: the last six days and today. */
    private fun liveTvFromHome(): Pair<ActivityController<LiveTV>, LiveTVPlayer> {
        StubSignIn.signIn(context)
        // Sets the stored channel id to -1 before the screen opens, so no channel from an earlier
        // test carries over.
        ChannelClickRepo.setChannelId(-1)
        // The channel cards' logos load through Picasso (its provider started); the box is online.
        context.contentResolver.acquireContentProviderClient("${context.packageName}.com.squareup.picasso")!!.close()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // A capability set with only INTERNET added, attached to the active network below, so
        // online checks pass under Robolectric.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)

        // A plain activity stands in for home. Its shadow records the activity that the card
        // starts.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // runBlocking runs the card's open to completion on the test thread before the started
        // intent is read.
        runBlocking { EventHandler().openItemAsync(home, Card().apply { type = Card.Type.APP_LISTING; extra = "dynamic-menu-card"; slug = "live-tv" }) }
        // LiveTV is built from the intent the card started, so it gets the same extras.
        val live = Robolectric.buildActivity(LiveTV::class.java, shadowOf(home).nextStartedActivity).setup()
        // single() fails unless exactly one LiveTVPlayer fragment is attached.
        val player = live.get().supportFragmentManager.fragments.filterIsInstance<LiveTVPlayer>().single()
        // Seven guide days are six past days plus today, matching the fetch the channel triggers.
        idleUntil { player.currentChannel?.name == "Kantipur News" && EpgLiveDataHolder.epgLiveData.value?.size == 7 }
        return live to player
    }

    @Test
    fun theGuideKeyOnLiveTvFromHomeShowsTheChannelsWeekAndADvrPickPlaysItsCatchUp() {
        val (live, player) = liveTvFromHome()
        val liveTv = live.get()
        // The backend's channel has no recordings: give it a DVR.
        player.currentChannel!!.channelDvrs = listOf(ChannelDvrs(101, "http://localhost:1/news/dvr.m3u8"))

        liveTv.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GUIDE))
        // The grid may not exist yet, so a missing view or adapter counts as 0 items and the wait
        // continues.
        idleUntil { (liveTv.findViewById<CyneRenGridView<*>>(R.id.program_grid)?.adapter?.itemCount ?: 0) > 0 }
        val grid = liveTv.findViewById<CyneRenGridView<*>>(R.id.program_grid)!!
        assertEquals(7, grid.adapter!!.itemCount)
        // Position 6 is the last of rows 0–6, that is today, with rows ordered oldest first.
        assertEquals(6, grid.selectedPosition)

        // Yesterday's morning news is a recording: picking it plays those hours from the channel's DVR.
        val morning = find(grid, CyneRenItemView::class.java) {
            // channelPosition 5 is the sixth row, yesterday, so the match is that day's morning
            // programme, not today's.
            it.schedule?.displayTitle == "Morning News" && it.schedule?.channelPosition == 5
        }!!
        assertEquals(EPGTYPE.DVR, morning.schedule!!.epgtype)
        morning.performClick()
        // Idling the main looper lets the click's fragment removal and playback start run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(liveTv.supportFragmentManager.findFragmentByTag("live_tv_epg"))
        val nepal = ZoneId.of("Asia/Kathmandu")
        // The expected start is yesterday 06:00 in Kathmandu, in epoch seconds.
        val start = LocalDate.now(nepal).minusDays(1).atTime(6, 0).atZone(nepal).toEpochSecond()
        val played = player.player!!.currentMediaItem!!.localConfiguration!!.uri
        // The DVR URL dvr.m3u8 becomes dvr_range-start-length.m3u8, where 10800 is the 3-hour
        // programme in seconds.
        assertEquals("http://localhost:1/news/dvr_range-$start-10800.m3u8", played.toString())
        live.pause().stop().destroy() // Live TV's channel clicks go to one screen at a time
    }

    @Test
    fun inABoxSetToNepaliTheGuideStillOpensOnToday() {
        val (live, _) = liveTvFromHome()

        // The box's language writes dates in Devanagari digits; the guide's days are still matched to today.
        val locale = Locale.getDefault()
        // The locale is JVM-wide and changed before the guide opens, so the guide formats its
        // dates in Devanagari digits.
        Locale.setDefault(Locale.forLanguageTag("ne-NP"))
        // finally restores the locale even if the wait or assertion fails, so later tests are not
        // affected.
        try {
            live.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GUIDE))
            idleUntil { (live.get().findViewById<CyneRenGridView<*>>(R.id.program_grid)?.adapter?.itemCount ?: 0) > 0 }
            // Today must still be selected at row 6 despite the different digits.
            assertEquals(6, live.get().findViewById<CyneRenGridView<*>>(R.id.program_grid)!!.selectedPosition)
        } finally {
            Locale.setDefault(locale)
        }
        live.pause().stop().destroy()
    }

    @Test
    fun aCatchUpWindowMovedToTheNextProgrammeStartsWhereThatProgrammeStarts() {
        // The channel has only a DVR URL and a position. Nothing here touches the backend.
        val channel = ChannelModel(channelDvrs = listOf(ChannelDvrs(101, "http://localhost:1/news/dvr.m3u8")), channelPosition = 0)
        val hour = 3_600_000L
        // For example, start 1,700,000,000,000 ms plus one hour (3,600,000 ms) gives
        // 1,700,003,600,000 ms, or 1,700,003,600 s.
        val start = 1_700_000_000_000L
        val window = CatchupWindow(channel, ChannelEpgModel(startDate = Date(start), endDate = Date(start + hour)), 0)
        window.setEpg(ChannelEpgModel(startDate = Date(start + hour), endDate = Date(start + 2 * hour)), false)
        // The file name is rebuilt only by this call, so it must follow setEpg.
        window.updateFileName()
        // Only the prefix up to the start second is checked. The length after it is not.
        assertTrue(window.getFileName(), window.getFileName().startsWith("http://localhost:1/news/dvr_range-${(start + hour) / 1000}-"))
    }
}
