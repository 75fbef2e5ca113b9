package ads.player

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackControlsRow
import app.errors.SdkConfig
import np.com.androidtv.ui.movie.MovieExoPlayerActivity
import np.com.androidtv.ui.movie.VideoConsumptionExampleWithExoPlayerFragment
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** The movie player's leanback controls (rewind, play/pause, fast-forward, picture-in-picture) and its seek thumbnails. */
@RunWith(RobolectricTestRunner::class)
class PlaybackControlsGlueTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePlayerHasItsControlsAndAsksForTheMoviesThumbnails() {
        val backend = StubBackend.shared()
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
        val activity = Robolectric.buildActivity(MovieExoPlayerActivity::class.java, intent).setup().get()
        val player = activity.supportFragmentManager.findFragmentByTag(VideoConsumptionExampleWithExoPlayerFragment.TAG)!!
        val glue = player.javaClass.getDeclaredField("playerManager").apply { isAccessible = true }.get(player) as PlaybackControlsGlue<*>

        val actions = glue.controlsRow.primaryActionsAdapter as ArrayObjectAdapter
        assertEquals(
            listOf(PlaybackControlsRow.RewindAction::class.java, PlaybackControlsRow.PlayPauseAction::class.java,
                PlaybackControlsRow.FastForwardAction::class.java, PlaybackControlsRow.PictureInPictureAction::class.java),
            (0 until actions.size()).map { actions.get(it).javaClass }
        )
        // The screenshot pattern comes from the backend; the player tries the movie's first frame.
        idleUntil { backend.log.toString().contains("/vod/screenshots/sultan-2016/1.jpg") }
        assertTrue(backend.log.toString(), backend.log.toString().contains("/vod/screenshots/sultan-2016/1.jpg"))
    }
}
