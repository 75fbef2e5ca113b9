/*
 * Plays one video through an ExoPlayer taken from the view model, shown without controls and
 * stretched to fill its width. On first composition it asks the view model to play the given
 * video. It then collects the player from the view model's flow and shows it in a PlayerView
 * whenever it is not null. A lifecycle observer releases the player on pause, stop or destroy, and
 * on the next resume rebuilds it and restarts the same video. A player listener clears the view
 * model's content-loading flag when playback ends or fails.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.home

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.player_compose.player.config.DrmConfig
import kotlinx.coroutines.launch

@Composable
fun FeaturedVideo(
    viewModel: SyvoBexViewModel,
    video: String = "",
    drmConfig: DrmConfig? = null,
) {
    val density = Resources.getSystem().displayMetrics.density
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp


    // Collecting ExoPlayer instance from Flow in the ViewModel
    val exoPlayer by viewModel.exoPlayerFlow.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so playback is requested once when this enters composition; a later change to
    // video or drmConfig is not replayed here.
    LaunchedEffect(Unit) {
        viewModel.playVideo(video, drmConfig)
    }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Managing player lifecycle
    DisposableEffect(lifecycleOwner) {
        // Only a resume that follows a release here rebuilds the player, so the first resume
        // delivered on registration does nothing.
        var released = false
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                // Any of these events releases the player. On resume a new player is built and
                // playback started again if the player was released here.
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> {
                    viewModel.releasePlayer()
                    released = true
                }
                Lifecycle.Event.ON_RESUME -> if (released) {
                    released = false
                    // initPlayer is called before playVideo inside the coroutine, so playback is
                    // requested after the player is rebuilt.
                    scope.launch { viewModel.initPlayer(context); viewModel.playVideo(video, drmConfig) }
                }
                else -> Unit
            }
        }
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(lifecycleObserver)
        // Removing the observer when the owner changes or this leaves composition keeps a stale
        // observer from releasing the player later.
        onDispose { lifecycle.removeObserver(lifecycleObserver) }
    }

    Box(modifier = Modifier
        .fillMaxWidth(), contentAlignment = Alignment.Center
    ) {
        val player = exoPlayer // Safely accessing state
        player?.let {
            // The factory builds the view only once, but update sets the current player on each
            // recomposition, so a rebuilt player replaces the released one.
            AndroidView(factory = { ctx -> configPlayerView(it, ctx) }, modifier = Modifier.matchParentSize(), update = { view -> view.player = it })
            // Keyed on the player, so a rebuilt player gets its own listener and the old player's
            // listener is removed.
            DisposableEffect(player) {
                val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Stop the loader once playback has ended
                    if (playbackState == Player.STATE_ENDED) {
                        viewModel.setContentLoading(false)
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    viewModel.setContentLoading(false)
                }
                }
                player.addListener(listener)
                onDispose { player.removeListener(listener) }
            }
        }
    }
}

// Configure PlayerView with necessary settings
private fun configPlayerView(player: ExoPlayer, ctx: Context): PlayerView = PlayerView(ctx).apply {
    // Hides the on-screen controls, and RESIZE_MODE_FILL stretches the video to the view's bounds
    // regardless of aspect ratio.
    useController = false
    this.player = player
    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
}
