package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState

/**
 * The controls over the video, shown while the state has them up (or while the video is paused):
 * the title at the top; at the bottom the open settings or playlist panel, the seek bar with the
 * times, and a row with the playback buttons on the left and the playlist and settings buttons on
 * the right.
 */
@Composable
fun VideoPlayerControls(
    isPlaying: Boolean,
    modifier: Modifier,
    state: VideoPlayerState,
    mediaControls: @Composable () -> Unit,
    settingsControls: @Composable () -> Unit,
    panels: @Composable () -> Unit,
    title: @Composable () -> Unit,
    seeker: @Composable () -> Unit,
    timer: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = state.isControlsVisible || !isPlaying,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.6f), Color.Transparent, Color.Black.copy(alpha = 0.8f))))
        ) {
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                title()
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = scaledWidthDp(48), vertical = scaledHeightDp(24))
            ) {
                Box(modifier = Modifier.align(Alignment.End)) {
                    panels()
                }
                seeker()
                timer()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    mediaControls()
                    settingsControls()
                }
            }
        }
    }
}
