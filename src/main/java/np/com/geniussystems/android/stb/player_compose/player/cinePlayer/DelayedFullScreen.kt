/*
 * Suspends the calling coroutine for 300 milliseconds, then asks the view model for full screen;
 * if the coroutine is cancelled during the delay, the request never happens.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import kotlinx.coroutines.delay
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel

/**
 * Applies a short delayed fullscreen request.
 */
internal suspend fun delayedFullScreen(videoPlayerViewModel: VideoPlayerViewModel) {
    delay(300)
    videoPlayerViewModel.setFullScreen(true)
}
