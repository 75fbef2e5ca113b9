package np.com.androidtv.ui.tvShows

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ListRow
import app.errors.SdkConfig
import np.com.androidtv.ui.tvShows.fragment.SubMainFragment
import np.com.androidtv.ui.tvShows.fragment.TvShowsFragmentTV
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
 * The TV-shows home (as the error screen's Retry opens it): its first page holds a row for each
 * category the backend lists for the box, with that category's shows as cards.
 */
@RunWith(RobolectricTestRunner::class)
class TVShowsTest {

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
    fun thePageHoldsARowOfShowsForEachCategoryOfTheBox() {
        SdkConfig.configure(context, StubBackend.shared().baseUrl(), null) {}
        var login: ApiResult<TaggedValue<LoginResponse>, APIError>? = null
        SdkConfig.instance.createAuthModule().login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")) { login = it }
        idleUntil { login != null }
        val session = login!!.data.value
        PrefsHelper.putString(context, "access_token", "${session.tokenType} ${session.accessToken}")

        val activity = Robolectric.buildActivity(TVShows::class.java).setup().get()
        idleUntil { all(activity.supportFragmentManager.fragments).filterIsInstance<TvShowsFragmentTV>().any { (it.adapter?.size() ?: 0) > 0 } }
        val fragments = all(activity.supportFragmentManager.fragments)
        assertEquals(1, fragments.filterIsInstance<SubMainFragment>().size)
        val rows = fragments.filterIsInstance<TvShowsFragmentTV>().single().adapter
        val shows = (0 until rows.size()).map { rows.get(it) as ListRow }.associate { row ->
            row.headerItem.name to (0 until row.adapter.size()).map { (row.adapter.get(it) as Card).title }
        }
        assertEquals(listOf("Movies", "Series"), shows.keys.toList())
        assertEquals(listOf("River Town", "Night Train", "Blue Hills"), shows["Movies"])
    }
}
