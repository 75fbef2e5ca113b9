/*
 * Shows a full-screen black error panel that fades in and out with visible. It holds a title, a
 * description and a Retry button that calls onRetry. Each text falls back to a fixed string when
 * message or its matching field is null. The caller's focusRequester is attached to the button so
 * the caller can move D-pad focus onto it.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text

import dimens.scaledSp
import dimens.scaledDp

import np.com.geniussystems.android.stb.player_compose.player.constants.Colors
import np.com.geniussystems.android.stb.player_compose.player.model.PlayerErrorMessage

@Composable
fun VideoPlayerErrorOverlay(
    visible: Boolean,
    message: PlayerErrorMessage?,
    onRetry: () -> Unit,
    focusRequester: FocusRequester,
) {
    // Content leaves composition once the fade-out ends, so the button and its focus target exist
    // only while visible is true or the exit animation is running. Request focus only after the
    // overlay is shown.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The opaque black fill hides the video underneath and centers the column on screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = message?.title ?: "Error",
                    fontSize = 18f.scaledSp(),
                    fontWeight = FontWeight.Normal,
                    color = Colors.baseTextColor,
                    textAlign = TextAlign.Center
                )
                // There is a gap of 16 between title and description and a gap of 40 before the
                // button, both passed through scaledDp like the button's corner radius.
                Spacer(Modifier.height(16.scaledDp()))
                Text(
                    text = message?.description ?: "Something went wrong. Please try again.",
                    fontSize = 16f.scaledSp(),
                    color = Colors.textColor80,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(40.scaledDp()))
                // Focused and unfocused container colors are the same, so the button's fill does
                // not change when it gains focus.
                Button(
                    onClick = onRetry,
                    modifier = Modifier.focusRequester(focusRequester),
                    shape = ButtonDefaults.shape(RoundedCornerShape(40.scaledDp())),
                    colors = ButtonDefaults.colors(
                        containerColor = Colors.baseTextColor,
                        focusedContainerColor = Colors.baseTextColor,
                    ),
                ) {
                    Text(text = "Retry")
                }
            }
        }
    }
}
