package app.epg

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import np.com.androidtv.ui.livetv.player.LiveTVPlayer
import com.jaldarix.androidtvprogramguide.CyneRenGridView
import com.jaldarix.androidtvprogramguide.entity.EPGTYPE
import com.jaldarix.androidtvprogramguide.item.CyneRenItemView
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.livetv.fragments.EpgLiveDataHolder
import np.com.androidtv.viewModel.model.ChannelClickModel
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelDvrs
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelUrls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import store.ChannelClickRepo
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

@RunWith(RobolectricTestRunner::class)
class EpgFragmentTest {

    private val deviceZone = TimeZone.getDefault()

    // The guide's times are in the service's zone (GMT+5:45); a box in that zone sees them as written.
    @Before
    fun boxInTheServiceZone() = TimeZone.setDefault(TimeZone.getTimeZone("GMT+5:45"))

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    private fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(root) && test(type.cast(root)!!)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, test)?.let { return it }
        return null
    }

    @Test
    fun theGuideShowsTheChannelsWeekAndADvrPickPlaysItsCatchUp() {
        StubSignIn.configure()
        val live = Robolectric.buildActivity(LiveTV::class.java).setup()
        val liveTv = live.get()
        val channel = ChannelModel(
            id = 7, name = "Kantipur News", slug = "kantipur-news", channelPosition = 0,
            channelUrlsList = listOf(ChannelUrls(channelId = 7, path = "http://localhost:1/news/live.ts")),
            channelDvrs = listOf(ChannelDvrs(7, "http://localhost:1/news/dvr.m3u8"))
        )
        // Playing the channel fetches its guide: the last six days and today.
        ChannelClickRepo.get().value = ChannelClickModel(channel, null, 0)
        idleUntil { EpgLiveDataHolder.epgLiveData.value?.size == 7 }

        liveTv.onKeyDown(KeyEvent.KEYCODE_GUIDE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GUIDE))
        idleUntil { (liveTv.findViewById<CyneRenGridView<*>>(R.id.program_grid)?.adapter?.itemCount ?: 0) > 0 }
        val grid = liveTv.findViewById<CyneRenGridView<*>>(R.id.program_grid)!!
        assertEquals(7, grid.adapter!!.itemCount)
        assertEquals(6, grid.selectedPosition)

        // Yesterday's morning news is a recording: picking it plays those hours from the channel's DVR.
        val morning = find(grid, CyneRenItemView::class.java) {
            it.schedule?.displayTitle == "Morning News" && it.schedule?.channelPosition == 5
        }!!
        assertEquals(EPGTYPE.DVR, morning.schedule!!.epgtype)
        morning.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(liveTv.supportFragmentManager.findFragmentByTag("live_tv_epg"))
        val serviceZone = ZoneOffset.ofHoursMinutes(5, 45)
        val start = LocalDate.now(serviceZone).minusDays(1).atTime(6, 0).toEpochSecond(serviceZone)
        val played = liveTv.supportFragmentManager.fragments.filterIsInstance<LiveTVPlayer>().single().player!!.currentMediaItem!!.localConfiguration!!.uri
        assertEquals("http://localhost:1/news/dvr_range-$start-10800.m3u8", played.toString())
        live.pause().stop().destroy() // Live TV's channel clicks go to one screen at a time
    }
}
