/*
 * Opens MoreEpisodesActivity with a show's id, slug, name and type, waits for
 * MoreEpisodeGridFragment to fill, then clicks an episode card. It inspects the intent sent to
 * ThirdPartyVideoLoadActivity. Sign-in happens first, so the activity loads as a signed-in box.
 */
package np.com.androidtv.ui.tvShows

import android.content.Context
import android.content.Intent
import np.com.androidtv.StubSignIn
import np.com.androidtv.StubSignIn.all
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.ui.tvShows.fragment.MoreEpisodeGridFragment
import np.com.androidtv.utils.Card
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * More episodes of a show, as the TV-show player's related card opens them: the show's season is
 * loaded from the backend, its episodes are cards, and an episode plays through the stream resolver.
 */
@RunWith(RobolectricTestRunner::class)
class MoreEpisodesActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theShowsEpisodesAreCardsThatPlay() {
        StubSignIn.signIn(context)

        val intent = Intent(context, MoreEpisodesActivity::class.java)
            .putExtra("id", "11").putExtra("slug", "mountain-tales").putExtra("name", "Mountain Tales").putExtra("type", "tvshow")
        val activity = Robolectric.buildActivity(MoreEpisodesActivity::class.java, intent).setup().get()
        // The lookup is a local function, so each call sees the fragments as they are at that
        // moment. singleOrNull gives null until exactly one grid exists, which keeps the wait
        // below polling.
        fun grid() = all(activity.supportFragmentManager.fragments).filterIsInstance<MoreEpisodeGridFragment>().singleOrNull()
        idleUntil { (grid()?.adapter?.size() ?: 0) > 0 }
        // Cards are read in adapter order, so the expected list also checks episode order.
        val cards = grid()!!.adapter.let { a -> (0 until a.size()).map { a.get(it) as Card } }
        assertEquals(listOf("The Pass", "Snowfall"), cards.map { it.title })

        // Only the item is passed, the second card, Snowfall; the view holders and the row are
        // null.
        grid()!!.onItemClicked(null, cards[1], null, null)
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(ThirdPartyVideoLoadActivity::class.java.name, play.component!!.className)
        assertEquals("snowfall", play.getStringExtra("args_slug"))
        // The expected parent id is 111, not the id 11 the activity was opened with.
        assertEquals("111", play.getStringExtra("args_parent_id"))
    }
}
