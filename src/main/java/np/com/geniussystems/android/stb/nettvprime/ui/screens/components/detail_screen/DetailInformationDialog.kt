/*
 * Shows a detail dialog with description, cast and director text in a fixed-height scrollable
 * card. DetailInformationDialog keeps one LazyListState that both the LazyColumn and the scroll
 * callbacks passed to keyHandler use, and each scroll runs as a coroutine from a
 * composition-scoped scope. Back presses and the keyHandler back callback both call onDismiss.
 * Each section appears only when its string is non-empty, and InfoHeader and Content style the
 * section titles and body text.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.detail_screen

import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Text

import kotlinx.coroutines.launch

import np.com.geniussystems.android.stb.nettvprime.ui.components.positionDialogWindow
import np.com.geniussystems.android.stb.nettvprime.utils.keyHandler
import dimens.scaledHeightDp
import dimens.scaledSp
import dimens.scaledWidthDp

import theme.AppColors
import theme.AppTypography

@Composable
fun DetailInformationDialog(
    modifier : Modifier,
    onDismiss : () -> Unit,
    description : String,
    cast : String,
    directors : String,
) {

    // Shared by the list and the scroll callbacks, so key scrolling moves the same list that is
    // drawn.
    val listState = rememberLazyListState()
    // animateScrollBy suspends, so the non-suspending key callbacks launch it here; the scope is
    // cancelled when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // With usePlatformDefaultWidth off, the card's width comes from the caller's modifier rather
    // than the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            usePlatformDefaultWidth = false
        )
    ) {
        positionDialogWindow(17, 0)
        Card(
            modifier = modifier.height(290.scaledHeightDp),
            colors = CardDefaults.cardColors(
                containerColor = AppColors.Charcoal_SlateBlack
            )
        ) {
            // The column must be focusable to receive the key events handled by keyHandler; a
            // negative delta scrolls toward the top by 50 pixels.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .padding(24.scaledWidthDp, 24.scaledHeightDp)
                    .focusable()
                    .keyHandler(
                        onScrollUp = { coroutineScope.launch { listState.animateScrollBy(-50f) } },
                        onScrollDown = { coroutineScope.launch { listState.animateScrollBy(50f) } },
                        onBack = { onDismiss() }
                    )
            ) {
                // An empty string drops the whole section, so if all three are empty the card
                // shows an empty list.
                if (description.isNotEmpty()) {
                    item {
                        InfoHeader(text = "Description")
                        Spacer(modifier = Modifier.height(4.scaledHeightDp))
                        Content(text = description)
                        Spacer(modifier = Modifier.height(16.scaledHeightDp))
                    }
                }
                if (cast.isNotEmpty()) {
                    item {
                        InfoHeader(text = "Cast")
                        Spacer(modifier = Modifier.height(4.scaledHeightDp))
                        Content(text = cast)
                        Spacer(modifier = Modifier.height(16.scaledHeightDp))
                    }
                }
                // The last section has no trailing 16dp spacer, so no extra gap follows the final
                // text.
                if (directors.isNotEmpty()) {
                    item {
                        InfoHeader(text = "Director")
                        Spacer(modifier = Modifier.height(4.scaledHeightDp))
                        Content(text = directors)
                    }
                }
            }
        }
    }
}

/**
 * Section title in the gold body style.
 */
@Composable
fun InfoHeader(text: String) {
    Text(
        text = text,
        style = AppTypography.scaled(AppTypography.base).body.copy(
            color = AppColors.AGoldLight,
            fontWeight = FontWeight.Medium
        ),
    )
}

/**
 * Body text in dark gray with scaled letter spacing and a 20sp scaled line height so wrapped lines
 * stay evenly spaced.
 */
@Composable
fun Content(text: String) {
    Text(
        text = text,
        letterSpacing = 0.1f.scaledSp,
        lineHeight = 20f.scaledSp,
        style = AppTypography.scaled(AppTypography.base).body.copy(
            color = AppColors.DarkGray3,
            fontWeight = FontWeight.Medium
        ),
    )
}
