/*
 * Runs ThirdPartyVideoLoadActivity twice in one signed-in test, once per episode. resolve starts
 * the activity with the extras an episode card sends, waits for it to finish, and returns the
 * intent it started. The bought episode must lead to TVShowsPlayerWithExoPlayerActivity with a
 * MediaMetaData that points at the stub backend's HLS path. The other episode must lead to
 * BuyPageActivity with the show's TVService and the box's details.
 */
package np.com.androidtv.ui.tvShows

import android.content.Context
import android.content.Intent
import app.errors.SdkConfig
import np.com.androidtv.StubSignIn
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.androidtv.ui.tvShows.media.TVShowsPlayerWithExoPlayerActivity
import np.com.androidtv.ui.tvShows.media.TVShowsPlayerWithExoPlayerActivityTest
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * Resolve and play, as an episode card starts it: an episode of the box's package opens the player
 * on its stream, which plays; one the box has not bought (402) opens the buy page for the box.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyVideoLoadActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun resolve(episode: String, show: String): Intent {
        // args_url is a fixed address, but the expected stream path comes from the stub backend,
        // so the player source does not come from this extra.
        val intent = Intent(context, ThirdPartyVideoLoadActivity::class.java).putExtra("args_url", "https://cdn.example/show")
            .putExtra("args_id", episode).putExtra("args_title", "First Night").putExtra("args_slug", show)
        val activity = Robolectric.buildActivity(ThirdPartyVideoLoadActivity::class.java, intent).setup().get()
        // The activity finishes once it has handed off, so finishing marks the end of resolution.
        idleUntil { activity.isFinishing }
        // The started intent is returned without launching it, leaving the caller to inspect or
        // build it.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aBoughtEpisodePlaysAndAnotherOpensTheBuyPage() {
        StubSignIn.signIn(context)
        val player = resolve("ep-101", "mountain-tales")
        assertEquals(TVShowsPlayerWithExoPlayerActivity::class.java.name, player.component!!.className)
        val media = player.getSerializableExtra("VideoExampleWithExoPlayerActivity") as MediaMetaData
        // The stream URL is the stub backend's base URL plus vod/<episode id>/index.m3u8, here
        // with ep-101.
        assertEquals(StubBackend.shared().baseUrl() + "vod/ep-101/index.m3u8", media.mediaSourcePath)
        // The player test's assertPlays checks that the started player plays this episode from the
        // same stub backend.
        TVShowsPlayerWithExoPlayerActivityTest.assertPlays(player, StubBackend.shared(), "ep-101")

        // ep-201 of city-lights is the episode the box has not bought.
        val buy = resolve("ep-201", "city-lights")
        assertEquals(BuyPageActivity::class.java.name, buy.component!!.className)
        assertEquals("city-lights", (buy.getSerializableExtra(BuyPageActivity.tvServiceKey) as TVService).slug)
        val box = buy.getSerializableExtra(BuyPageActivity.boxDetailsKey) as BoxDetail
        // The box details carry the signed-in box's serial, STB0001, and the platform from
        // SdkConfig as resourceURL.
        assertEquals("STB0001", box.serial)
        assertEquals(SdkConfig.getPlatform(), box.resourceURL)
    }
}
