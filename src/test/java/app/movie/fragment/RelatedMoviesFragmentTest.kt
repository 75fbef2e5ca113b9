/*
 * SultanPlayer signs in and opens the movie player activity with a MediaMetaData extra that points
 * at the stub backend's stream. The test then polls the player fragment's row adapter until a
 * ListRow with the header Related appears, and checks that its only card has the slug loot-2012.
 */
package app.movie.fragment

import android.content.Context
import android.content.Intent
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import np.com.androidtv.ui.movie.MovieExoPlayerActivity
import np.com.androidtv.ui.movie.VideoConsumptionExampleWithExoPlayerFragment
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.androidtv.ui.movie.models.MovieCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.StubBackend
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

/** A signed-in box's movie player, opened on "Sultan" (shared by the player's tests). */
object SultanPlayer {
    /**
     * Taking the backend lets the stream URL share its base URL. The object is shared so other
     * player tests open the same movie.
     */
    fun open(backend: StubBackend): MovieExoPlayerActivity {
        val context: Context = RuntimeEnvironment.getApplication()
        // Sign-in happens before the activity is built, so the player starts with a session.
        StubSignIn.signIn(context)
        val media = MediaMetaData().apply {
            mediaSourcePath = backend.baseUrl() + "vod/sultan-2016/index.m3u8"
            mediaTitle = "Sultan"
            mediaAlbumName = "sultan-2016"
        }
        val intent = Intent(context, MovieExoPlayerActivity::class.java).putExtra("VideoExampleActivity", media)
        return Robolectric.buildActivity(MovieExoPlayerActivity::class.java, intent).setup().get()
    }
}

/** The movie player shows the movie's related movies as a row under its controls. */
@RunWith(RobolectricTestRunner::class)
class RelatedMoviesFragmentTest {
    @Test
    fun thePlayerShowsTheRelatedMoviesRow() {
        val activity = SultanPlayer.open(StubBackend.shared())
        val player = activity.supportFragmentManager
            .findFragmentByTag(VideoConsumptionExampleWithExoPlayerFragment.TAG) as VideoConsumptionExampleWithExoPlayerFragment
        // Returns null while the adapter is missing, is not an ArrayObjectAdapter, or has no
        // Related row, so it can be polled.
        fun related() = (player.adapter as? ArrayObjectAdapter)?.let { rows ->
            (0 until rows.size()).map { rows.get(it) }.filterIsInstance<ListRow>().firstOrNull { it.headerItem?.name == "Related" }
        }
        // Passes 15 where other waits use idleUntil's default.
        idleUntil(15) { related() != null }

        val cards = related()!!.adapter
        // The slugs are read in adapter order, so exactly one related movie is expected.
        assertEquals(listOf("loot-2012"), (0 until cards.size()).map { (cards.get(it) as MovieCard).slug })
    }
}
