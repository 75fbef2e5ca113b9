/*
 * Keeps one VideoPlayerState across recompositions and starts its observe call in a coroutine tied
 * to this composition.
 */
package np.com.geniussystems.android.stb.player_compose.player.view_model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
fun rememberVideoPlayerState(targetSeek: Int = 2) : VideoPlayerState {
    // remember has no keys, so targetSeek is read only on the first composition; a later different
    // argument keeps the old state.
    val playerState = remember {
        VideoPlayerState(targetSeek)
    }

    // Keyed on the same remembered instance, the effect does not restart on recomposition and is
    // cancelled when the caller leaves composition.
    LaunchedEffect(playerState){
        playerState.observe()
    }

    return playerState
}
