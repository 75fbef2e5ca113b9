package np.com.androidtv.ui.tvShows.media

import android.content.Intent
import android.os.Looper
import np.com.androidtv.ui.movie.media.MediaMetaData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import np.com.androidtv.StubSignIn

/** The TV-show player, as ThirdPartyVideoLoadActivity starts it: the episode's title shows and its stream is requested. */
@RunWith(RobolectricTestRunner::class)
class TVShowsPlayerWithExoPlayerActivityTest {

    private fun texts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theEpisodeHandedOverIsSetUpInThePlayerScreen() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StubSignIn.signIn(app)
        val episode = MediaMetaData(
            id = "55", mediaTitle = "Episode 2", mediaAlbumName = "the-show", parentID = "7",
            mediaSourcePath = backend.baseUrl() + "vod/the-show/2.mp4"
        )
        val intent = Intent(app, TVShowsPlayerWithExoPlayerActivity::class.java)
            .putExtra("VideoExampleWithExoPlayerActivity", episode)

        val activity = Robolectric.buildActivity(TVShowsPlayerWithExoPlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentByTag("VideoConsumptionExampleWithExoPlayerFragment")
        assertTrue(fragment is TvShowsVideoConsumptionExampleWithExoPlayerFragment)
        // Robolectric's MediaController sees no session's metadata, so the title is read on screen
        assertTrue(texts(activity.window.decorView).contains("Episode 2"))
        assertTrue(backend.log.toString(), backend.log.contains("GET /vod/the-show/2.mp4"))
        activity.finish()
    }
}
