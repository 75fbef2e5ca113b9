package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.player

import android.view.KeyEvent
import androidx.room.Room
import app.auth3.WatchHistoryInteractor
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import org.junit.Assert.assertEquals
import np.com.geniussystems.android.stb.nettvprime.data.db.SyvoBexDatabase
import np.com.geniussystems.android.stb.nettvprime.data.repository.WatchHistoryRepositoryImpl
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.WidevineDevice
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = [WidevineDevice::class])
class PlayerPanelsTest {
    /**
     * A title with its media on the server plays under the watermark, its subtitles and film strip
     * fetched; the settings panel lists its captions, its audio languages and the speeds; leaving
     * the player records the title in the watch history.
     */
    @Test
    fun playsUnderTheWatermarkWithItsSettingsPanelAndRecordsTheWatchHistory() {
        val run = VodRun().watch("river-town")
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        run.press(KeyEvent.KEYCODE_DPAD_CENTER) // Play
        assertTrue(run.backend.log.toString(), run.waitFor(40) { run.backend.log.contains("GET /media/river-town/manifest.mpd") })
        assertTrue(run.seen(), run.waitFor(20) { run.texts().contains("media settings") })
        assertTrue(run.backend.log.toString(), run.backend.log.contains("GET /media/river-town/filmstrip.json"))
        assertTrue(run.seen(), run.texts().contains("Watermark Image"))
        run.click("media settings")
        assertTrue(run.seen(), run.waitForText("Playback Speed"))
        assertTrue(run.seen(), run.texts().containsAll(listOf("English", "Nepali", "1.25")))
        run.press(KeyEvent.KEYCODE_BACK)
        run.press(KeyEvent.KEYCODE_BACK)
        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SyvoBexDatabase::class.java, "cine_plus.db").build()
        val history = WatchHistoryInteractor(WatchHistoryRepositoryImpl(database.watchHistoryDao()))
        assertTrue(run.seen(), run.waitFor { runBlocking { history.getLatestHistoryItem("river-town") } != null })
        database.close()
    }

    /** The detail's Watch trailer plays the title's trailer in the player. */
    @Test
    fun watchTrailerPlaysTheTitlesTrailer() {
        val run = VodRun().watch("river-town")
        assertTrue(run.seen(), run.waitForText("Watch trailer"))
        val before = run.backend.log.size
        run.press(KeyEvent.KEYCODE_DPAD_DOWN)
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.backend.log.toString(), run.waitFor(40) { run.backend.log.drop(before).contains("GET /media/river-town/trailer.mpd") })
        assertTrue(run.backend.log.drop(before).none { it.contains("/media-info") })
    }

    /** A title whose media info asks for ads: the player asks the image service for its ad banner and fetches the banner's image before the content. */
    @Test
    fun aTitleWithAdsShowsTheAdBannerFirst() {
        val run = VodRun().watch("blue-hills")
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        run.press(KeyEvent.KEYCODE_DPAD_CENTER) // Play
        assertTrue(run.backend.log.toString(), run.waitFor(40) { run.backend.log.any { it.endsWith("/banners/cine-plus-ads") } })
        assertTrue(run.backend.log.toString(), run.waitFor(20) { run.backend.log.contains("GET /media/blue-hills/ad.png") })
    }

    /**
     * An episode from the seasons page is played with its season as the playlist; the next episode's
     * media info, asked as the player's next button asks it, comes from the TV-show route by the episode's id.
     */
    @Test
    fun anEpisodesPlaylistGivesTheNextEpisodesMedia() {
        val run = VodRun().watch("harbour-lights")
        assertTrue(run.seen(), run.playFirstEpisode("Low Tide"))
        assertTrue(run.backend.log.toString(), run.waitFor(40) { run.backend.log.contains("GET /media/harbour-lights-s1e1/manifest.mpd") })
        val vod = ViewModelProvider(run.activity)[SyvoBexViewModel::class.java]
        assertEquals(listOf("harbour-lights-s1e1", "harbour-lights-s1e2"), vod.selectedMediaItemFlow.value?.playlist?.map { it.slug })
        var fetched = false
        runBlocking { vod.fetchMediaInfo("harbour-lights-s1e2", onSuccess = { fetched = true }, onError = {}) }
        assertTrue(run.backend.log.toString(), run.waitFor { fetched }) // after its DRM token
        assertTrue(run.backend.log.toString(), run.backend.log.any { it.contains("/tv-shows/2022/media-info") })
        assertTrue(vod.mediaInfoFlow.value?.adaptiveUrls?.first()?.playUrl.orEmpty().endsWith("/media/harbour-lights-s1e2/manifest.mpd"))
    }

    /** The box's fingerprint settings (hidden 20 s, then shown 10 s): the player shows the box's serial over the video. */
    @Test
    fun theFingerprintShowsTheBoxSerial() {
        val run = VodRun().watch("river-town")
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        run.press(KeyEvent.KEYCODE_DPAD_CENTER) // Play
        assertTrue(run.seen(), run.waitFor(20) { run.texts().contains("media settings") })
        assertTrue(run.seen(), run.waitFor(40) { run.texts().contains("STB0001") })
    }
}
