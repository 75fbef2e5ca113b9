/*
 * Requests focus on the playlist requester only when isPlaylistShown reports the given state as
 * shown; otherwise it returns without side effects.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun playlistFocusEffect(
    playlistFocusRequester: FocusRequester,
    showPlaylist: MutableState<Boolean>,
) {
    val playlistShown = isPlaylistShown(showPlaylist)
    if (playlistShown) {
        playlistFocusRequester.requestFocus()
    }
}
