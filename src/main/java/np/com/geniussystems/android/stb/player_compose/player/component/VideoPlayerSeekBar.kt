/*
 * Turns the current seek position and total duration into a progress fraction from 0 to 1, picks
 * the film-strip preview bitmap for that position, and passes both with the caller's callbacks to
 * VideoControllerProgressBar. The film strips come from the shared FilmStripConfig and are read
 * again on every recomposition. One focus requester is attached to the column and also handed to
 * the progress bar.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

import kotlin.time.Duration

import np.com.geniussystems.android.stb.player_compose.player.config.FilmStripConfig
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState

import androidx.compose.ui.input.key.Key

@Composable
public fun VideoPlayerSeekBar(
    focusRequester: FocusRequester,
    state: VideoPlayerState,
    onSeek: (Float, Key) -> Unit,
    seekPositionMs: Duration,
    durationMs: Duration,
    onFocusNext: () -> Unit,
    onSeekThumbFocused: () -> Unit,
    onResume: () -> Unit,
    onBack: () -> Unit,
) {
    // A floor of 1 ms keeps the division below from dividing by zero when the duration is zero or
    // negative.
    val safeDuration = durationMs.inWholeMilliseconds.coerceAtLeast(1L)

    // Clamping the position into the duration keeps the fraction in range; for example, 30 000 ms
    // of 120 000 ms gives 0.25.
    val seekPos = seekPositionMs.inWholeMilliseconds.coerceIn(0L, safeDuration)
    val seekPosition = seekPos.toFloat() / safeDuration
    val normalizedSeekPosition = seekPosition.coerceIn(0.0f, 1.0f)

    val filmStrips = FilmStripConfig
    val currentThumbnailIndex = if (filmStrips.filmStripList.isNotEmpty()) {
        val duration = filmStrips.filmStripSecondsPerThumbnail
        val maxIndex = filmStrips.filmStripList.size - 1
        // Whole seconds divided by seconds per thumbnail; for example, 95 000 ms at 10 s per
        // thumbnail gives index 9. The unclamped position is used here, so the coerceIn below maps
        // negative or overlong positions to the first or last strip.
        val currentIndex = (seekPositionMs.inWholeMilliseconds / 1000 / duration).toInt()
        val clampedIndex = currentIndex.coerceIn(0, maxIndex)
        clampedIndex
    } else 0

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
    ) {
        VideoControllerProgressBar(
            progress = normalizedSeekPosition,
            onSeek = onSeek,
            state = state,
            focusRequester = focusRequester,
            onFocusNext = onFocusNext,
            // No preview thumbnail is shown when there are no film strips.
            bitmap = when (filmStrips.filmStripList.isNotEmpty()) {
                // Indexing is in range because the list is non-empty and the index is clamped to
                // maxIndex.
                true -> filmStrips.filmStripList[currentThumbnailIndex].imageBitmap
                else -> null
            },
            onSeekThumbFocused = onSeekThumbFocused,
            onResume = {
                onResume.invoke()
            },
            onBack = {
                onBack.invoke()
            },
        )
    }
}
