package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import android.content.Intent
import android.view.KeyEvent
import androidx.room.Room
import app.auth3.WatchHistoryInteractor
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.stb.nettvprime.data.db.SyvoBexDatabase
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel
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
class DetailScreenTest {
    /** The detail's my-list button: the server keeps the title in the subscriber's list and the button turns to removing it. */
    @Test
    fun addToMyListKeepsTheTitleInTheSubscribersList() {
        val run = VodRun().watch("night-train")
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        run.press(KeyEvent.KEYCODE_DPAD_DOWN)
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Remove from My List"))
        assertTrue(run.backend.log.toString(), run.backend.log.any { it.startsWith("POST /subscriber/cine-plus/v1/") && it.endsWith("/wishlists") })
    }

    /** Like, then dislike, goes to the server's ratings; the info button opens the title's description. */
    @Test
    fun likeTogglesTheServersRatingAndInfoShowsTheDescription() {
        val run = VodRun().watch("night-train")
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        run.click("Sample Image") // the like button's icon, the first on the screen
        assertTrue(run.backend.log.toString(), run.waitFor { run.backend.log.any { it.startsWith("POST /subscriber/content-ratings/") && it.endsWith("/contents/102/likes") } })
        run.waitFor(1) { false } // the button takes one click each half second
        run.click("Sample Image")
        assertTrue(run.backend.log.toString(), run.waitFor { run.backend.log.any { it.endsWith("/contents/102/dislikes") } })
        run.click("View more")
        assertTrue(run.seen(), run.waitForText("Description"))
        assertTrue(run.seen(), run.texts().contains("Night Train: a sample title."))
    }

    /** A series' seasons and their episodes, from the detail's Seasons & Episodes. */
    @Test
    fun aSeriesShowsItsSeasonsAndEpisodes() {
        val run = VodRun().watch("harbour-lights")
        assertTrue(run.seen(), run.waitForText("Seasons & Episodes"))
        run.press(KeyEvent.KEYCODE_DPAD_DOWN)
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Low Tide"))
        assertTrue(run.seen(), run.texts().containsAll(listOf("Season 1", "Season 2", "The Lighthouse Keeper")))
    }

    /** A title half watched: its card in home's Continue Watching row opens it to Resume, and removing it asks to start over and forgets the progress. */
    @Test
    fun continueWatchingResumesAndStartOverForgetsTheProgress() {
        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SyvoBexDatabase::class.java, "cine_plus.db").build()
        val history = WatchHistoryInteractor(WatchHistoryRepositoryImpl(database.watchHistoryDao()))
        runBlocking {
            history.saveWatchHistory(WatchHistoryModel().apply {
                id = "river-town"; slug = "river-town"; parentId = "river-town"; name = "River Town"; type = "vod"
                watchDuration = 600_000; progressIndex = 40; playEpisodes = "river-town"; createdAt = "2024-01-01 10:00:00"; genres = listOf("Drama")
            })
        }
        val run = VodRun().start(Intent(Intent.ACTION_MAIN))
        assertTrue(run.seen(), run.waitForText("Continue Watching"))
        run.waitFor(2) { false } // the rows settle
        // the row's card: the first node showing the title after the row's header, wherever the row stands
        run.click("River Town", run.texts().takeWhile { it != "Continue Watching" }.count { it.contains("River Town") })
        assertTrue(run.seen(), run.waitForText("Resume"))
        assertTrue(run.seen(), run.texts().contains("Play from beginning"))
        repeat(4) { run.press(KeyEvent.KEYCODE_DPAD_DOWN) } // past Watch trailer, Play from beginning and Add to My List
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Start over"))
        run.press(KeyEvent.KEYCODE_DPAD_UP) // into the dialog: Yes
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitFor { runBlocking { history.getLatestHistoryItem("river-town") } == null })
        database.close()
    }
}
