/*
 * Starts the video player view model on a manifest address the stub backend cannot serve. It
 * checks that the player's failure sets errorFlow and an errorMessageFlow titled Error. The wait
 * steps the main looper for up to 20 seconds because the player's looper waits on the clock, and
 * the player is released at the end.
 */
package np.com.geniussystems.android.stb.player_compose.player.view_model

import android.widget.FrameLayout
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.player_compose.player.cinePlayer.PlayerAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class VideoPlayerViewModelTest {

    @Test
    fun aSourceTheServerCannotGiveShowsThePlayersError() {
        val backend = StubBackend.shared()
        val context = RuntimeEnvironment.getApplication()
        val viewModel = VideoPlayerViewModel()
        viewModel.initialize(context, backend.baseUrl() + "media/missing/manifest.mpd", FrameLayout(context), PlayerAd("", false))
        awaitMain(20_000) { viewModel.errorFlow.value }
        assertEquals("Error", viewModel.errorMessageFlow.value?.title)
        viewModel.releasePlayer()
    }
}
