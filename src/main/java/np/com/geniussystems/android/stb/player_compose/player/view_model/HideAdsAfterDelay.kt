/*
 * Waits five seconds, then clears the ad views, turns loading off and starts playback; if the
 * coroutine is cancelled while waiting, none of this happens.
 */
package np.com.geniussystems.android.stb.player_compose.player.view_model

import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

suspend fun hideAdsAfterDelay(adsFrameLayout: FrameLayout, model: VideoPlayerViewModel, player: ExoPlayer) {
    delay(5000L)
    adsFrameLayout.removeAllViews()
    model.loadingState.value = false
    player.prepare()
    player.playWhenReady = true
}
