/*
 * Builds one fixed-size, D-pad focusable episode row with a thumbnail on the left and the episode
 * text on the right. The image URL is resolved once per episode from the episode's thumbnails, its
 * image field or the category thumbnail. Focus is tracked through a shared interaction source that
 * drives the border color. Every handled key is passed to onFocusNext as an Android key code, so
 * the parent decides where focus goes. The parent reaches this card through the FocusRequester it
 * passes in.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.season_episodes

import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import np.com.geniussystems.android.stb.nettvprime.constant.ThumbnailType
import np.com.geniussystems.android.stb.nettvprime.utils.onKeyDown
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode

@Composable
fun EpisodeCard(
    episode: Episode,
    categoryThumbnail: String,
    focusRequester: FocusRequester,
    onFocusNext: (Int) -> Unit
) {
    // Only episode is a key, so a new categoryThumbnail alone does not recompute the URL. Example:
    // thumbnails [XLARGE "a", MEDIUM ""] skip the blank MEDIUM entry and resolve to "a".
    val imageUrl = remember(episode) {
        // Preference order is MEDIUM_16_9, then XLARGE_16_9, then any entry with a non-blank url.
        // Every match requires a non-blank url.
        val preferredThumbnail =
            episode.thumbnails
                .firstOrNull { it.type == ThumbnailType.MEDIUM_16_9.value && !it.url.isNullOrBlank() }
                ?: episode.thumbnails
                    .firstOrNull { it.type == ThumbnailType.XLARGE_16_9.value && !it.url.isNullOrBlank() }
                ?: episode.thumbnails
                    .firstOrNull { !it.url.isNullOrBlank() }

        // With no usable thumbnail the card falls back to episode.image, then categoryThumbnail.
        preferredThumbnail
            ?.url
            ?.takeIf { it.isNotBlank() }
            ?: episode.image.takeIf { it.isNotBlank() }
            ?: categoryThumbnail
    }

    // The same source is given to focusable below; collecting it makes isFocused recompose the
    // border on each focus change.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Restarts on every focus change; the body only reads the focus state.
    LaunchedEffect(isFocused) {
        isFocused
    }

    // Each handler reports its key as a KeyEvent code, so a single callback can tell up, down,
    // left, enter and back apart.
    val onSpinnerLeft  = { onFocusNext(KeyEvent.KEYCODE_DPAD_LEFT) }

    val onSpinnerUp   = { onFocusNext(KeyEvent.KEYCODE_DPAD_UP) }

    val onSpinnerDown  = { onFocusNext(KeyEvent.KEYCODE_DPAD_DOWN) }

    val onEnter= { onFocusNext(KeyEvent.KEYCODE_ENTER) }

    val onBack= { onFocusNext(KeyEvent.KEYCODE_BACK) }

    // focusRequester comes before focusable so the requester targets this card. Both border widths
    // are 2dp, so switching focus changes only the color and never the layout.
    val modifier = Modifier
        .focusRequester(focusRequester)
        .onKeyDown(
            onSpinnerLeft =  onSpinnerLeft,
            onSpinnerUp =  onSpinnerUp,
            onSpinnerDown =  onSpinnerDown,
            onEnter = onEnter,
            onBack = onBack
        )
        .focusable(interactionSource = interactionSource)
        .border(
            border = if (isFocused)
                BorderStroke(2.dp, Color.Red)
            else
                BorderStroke(2.dp, Color.LightGray),
            shape = RoundedCornerShape(8.dp)
        )
        .width(scaledWidthDp(484))
        .height(scaledHeightDp(110))


    Row(
        modifier = modifier,
    ) {

        // The row's maximum height is scaled 110, so the 16:9 ratio gives a width of about 110 ×
        // 16 / 9 ≈ 196 scaled units. The duration is passed empty.
        EpisodeCardImage(
            modifier = Modifier.aspectRatio(16f / 9f).fillMaxSize(),
            imageUrl = imageUrl,
            episodeDuration = ""
        )

        // Weighted children are measured after unweighted ones, so the text takes whatever width
        // the image leaves out of the 484.
        episodeInfo(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .weight(3f)
                .padding(
                    PaddingValues(
                        horizontal = scaledWidthDp(16),
                        vertical = scaledHeightDp(12)
                    )
                ),
            epName = episode.name,
            epDescription =  episode.description
        )
    }
}
