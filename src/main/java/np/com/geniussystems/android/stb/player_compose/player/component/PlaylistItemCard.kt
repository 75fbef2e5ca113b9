/*
 * Renders one playlist entry as a fixed-height, focusable column with a 16:9 thumbnail above its
 * title and description, outlined in white only while it holds focus. A remembered interaction
 * source links the two focus steps: the focusable modifier emits focus events into it, and
 * collectIsFocusedAsState reads them back to drive the border colour and the onFocused callback.
 * The caller's focus requester is attached first in the modifier chain, so the caller can move
 * focus onto this card.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color

import dimens.heightDp
import dimens.widthDp

import np.com.geniussystems.android.stb.player_compose.player.model.PlaylistItem

@Composable
public fun PlaylistItemCard(
    modifier: Modifier,
    playlistItem: PlaylistItem,
    focusRequester: FocusRequester,
    onFocused: () -> Unit,
) {
    // Remembered so the same source survives recomposition; otherwise focus events from the
    // focusable modifier would go to a source that the state reader no longer observes.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Keyed on isFocused, so the effect restarts only when focus changes, and onFocused fires once
    // each time the card gains focus, never on loss.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            onFocused.invoke()
        }
    }

    Column(
        modifier = modifier
            .focusRequester(focusRequester)
            .border(
                border = if (isFocused) {
                    BorderStroke(widthDp(2), Color.White)
                } else {
                    // Both states use the same 2-unit stroke and rounded shape, so a focus change
                    // only swaps the colour.
                    BorderStroke(widthDp(2), Color.Transparent)
                },
                shape = RoundedCornerShape(widthDp(8))
            )
            .focusable(
                interactionSource = interactionSource
            )
            .height(heightDp(101))
    ) {
        PlaylistItemCardImage(
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .fillMaxWidth(),
            imageUrl = playlistItem.thumbnail,
        )

        // The subtitle is always passed as an empty string; only the item's title and description
        // are shown as text, with vertical padding from heightDp and horizontal padding from
        // widthDp.
        PlaylistItemCardInfo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    PaddingValues(
                        vertical = heightDp(8)
                    )
                )
                .padding(horizontal = widthDp(12)),
            itemTitle = playlistItem.title,
            itemSubtitle = "",
            itemDescription = playlistItem.description
        )
    }
}
