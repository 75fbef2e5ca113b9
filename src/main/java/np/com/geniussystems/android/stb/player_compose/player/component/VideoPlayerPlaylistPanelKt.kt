/*
 * Shows the playlist as a vertical D-pad-driven list that scrolls to and focuses the episode now
 * playing when it first appears. Each row has its own FocusRequester, up and down move focus
 * between neighbouring rows, and select passes the row's item to onPlayListItemClicked. The
 * playing row is found by matching the current media slug in MediaMetadataConfig's shared episode
 * list.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import common.ContentContainer
import dpad.dpadNavigation
import dimens.horizontalDp
import dimens.verticalDp
import kotlinx.coroutines.delay
import np.com.geniussystems.android.stb.player_compose.player.config.MediaMetadataConfig
import np.com.geniussystems.android.stb.player_compose.player.model.PlaylistItem
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState

@Composable
fun VideoPlayerPlaylistPanel(modifier: Modifier, playlist: List<PlaylistItem>, videoPlayerState: VideoPlayerState, onPlayListItemClicked: (PlaylistItem) -> Unit) {
    // One requester per playlist row, matched by index and created once for this composition.
    val itemFocusRequesters = remember { List(playlist.size) { FocusRequester() } }
    // single throws unless exactly one episode's slug matches, and the index found here is used
    // for playlist rows, so episodeList and playlist are taken to share one order.
    val currentPlayingIndex = MediaMetadataConfig.episodeList.indexOf(
        MediaMetadataConfig.episodeList.single { MediaMetadataConfig.mediaMetadata?.mediaSlug == it.slug }
    )
    val lazyListState = rememberLazyListState()
    // Scroll to the currently playing episode, then move focus onto it.
    LaunchedEffect(itemFocusRequesters, lazyListState) {
        lazyListState.animateScrollToItem(currentPlayingIndex)
        // Gives the scrolled-to row time to be composed before focus is requested on it.
        delay(200)
        itemFocusRequesters[currentPlayingIndex].requestFocus()
    }

    ContentContainer {
        LazyColumn(
            modifier = modifier,
            state = lazyListState,
            contentPadding = PaddingValues(start = horizontalDp(12), top = verticalDp(12), end = horizontalDp(12)),
        ) {
            // withIndex gives each card its position, so it can reach its neighbours' requesters.
            items(playlist.withIndex().toList()) { (index, playlistItem) ->
                PlaylistItemCard(
                    modifier = Modifier.dpadNavigation(
                        onFocusPrevious = {
                            if (index > 0 && !lazyListState.isScrollInProgress)
                                itemFocusRequesters[index - 1].requestFocus()
                        },
                        onFocusNext = {
                            if (index < itemFocusRequesters.size - 1 && !lazyListState.isScrollInProgress)
                                itemFocusRequesters[index + 1].requestFocus()
                        },
                        onClickFocused = { onPlayListItemClicked(playlist[index]) }
                    ).padding(PaddingValues(bottom = verticalDp(8))),
                    playlistItem = playlistItem,
                    focusRequester = itemFocusRequesters[index],
                    onFocused = {
                        videoPlayerState.seekTo(Int.MAX_VALUE)
                    }
                )
            }
        }
    }
}
