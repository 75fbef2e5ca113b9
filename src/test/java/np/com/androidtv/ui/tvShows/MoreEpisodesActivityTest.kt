package np.com.androidtv.ui.tvShows

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import app.errors.SdkConfig
import np.com.androidtv.ui.tvShows.fragment.MoreEpisodeGridFragment
import np.com.androidtv.utils.Card
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * More episodes of a show, as the TV-show player's related card opens them: the show's season is
 * loaded from the backend, its episodes are cards, and an episode plays through the stream resolver.
 */
@RunWith(RobolectricTestRunner::class)
class MoreEpisodesActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }

    @Test
    fun theShowsEpisodesAreCardsThatPlay() {
        SdkConfig.configure(context, StubBackend.shared().baseUrl(), null) {}
        var login: ApiResult<TaggedValue<LoginResponse>, APIError>? = null
        SdkConfig.instance.createAuthModule().login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")) { login = it }
        idleUntil { login != null }
        val session = login!!.data.value
        PrefsHelper.putString(context, "access_token", "${session.tokenType} ${session.accessToken}")

        val intent = Intent(context, MoreEpisodesActivity::class.java)
            .putExtra("id", "11").putExtra("slug", "mountain-tales").putExtra("name", "Mountain Tales").putExtra("type", "tvshow")
        val activity = Robolectric.buildActivity(MoreEpisodesActivity::class.java, intent).setup().get()
        fun grid() = all(activity.supportFragmentManager.fragments).filterIsInstance<MoreEpisodeGridFragment>().singleOrNull()
        idleUntil { (grid()?.adapter?.size() ?: 0) > 0 }
        val cards = grid()!!.adapter.let { a -> (0 until a.size()).map { a.get(it) as Card } }
        assertEquals(listOf("The Pass", "Snowfall"), cards.map { it.title })

        grid()!!.onItemClicked(null, cards[1], null, null)
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(ThirdPartyVideoLoadActivity::class.java.name, play.component!!.className)
        assertEquals("snowfall", play.getStringExtra("args_slug"))
        assertEquals("111", play.getStringExtra("args_parent_id"))
    }
}
