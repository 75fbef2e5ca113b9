package app.movie.fragment

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import app.errors.SdkConfig
import np.com.androidtv.ui.movie.MovieExoPlayerActivity
import np.com.androidtv.ui.movie.VideoConsumptionExampleWithExoPlayerFragment
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.androidtv.ui.movie.models.MovieCard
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

/** A signed-in box's movie player, opened on "Sultan" (shared by the player's tests). */
object SultanPlayer {
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun open(backend: StubBackend): MovieExoPlayerActivity {
        val context: Context = RuntimeEnvironment.getApplication()
        SdkConfig.configure(context, backend.baseUrl(), null) {}
        var login: ApiResult<TaggedValue<LoginResponse>, APIError>? = null
        SdkConfig.instance.createAuthModule().login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")) { login = it }
        idleUntil { login != null }
        val session = login!!.data.value
        PrefsHelper.putString(context, "access_token", "${session.tokenType} ${session.accessToken}")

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
        fun related() = (player.adapter as? ArrayObjectAdapter)?.let { rows ->
            (0 until rows.size()).map { rows.get(it) }.filterIsInstance<ListRow>().firstOrNull { it.headerItem?.name == "Related" }
        }
        SultanPlayer.idleUntil { related() != null }

        val cards = related()!!.adapter
        assertEquals(listOf("loot-2012"), (0 until cards.size()).map { (cards.get(it) as MovieCard).slug })
    }
}
