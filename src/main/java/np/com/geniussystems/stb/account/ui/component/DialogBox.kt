/*
 * A D-pad friendly confirmation dialog pinned near the bottom of the screen. DialogBox puts a
 * title and message beside two stacked buttons, and DialogWindowProvider moves the hosting dialog
 * window. Two FocusRequesters link the buttons through up/down keys. A centre press runs the
 * focused button's action, and back on either button calls onDismiss. No requester is asked for
 * focus when the dialog opens.
 */
package np.com.geniussystems.stb.account.ui.component

import android.view.Gravity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import theme.DialogBackgroundColor
import theme.MessageTextColor
import theme.TitleTextColor
import theme.appTypography
import dpad.onDpadKeys
import dimens.scaledHeight
import dimens.scaledWidth

@Composable
fun DialogBox(
    modifier: Modifier,
    onDismiss: () -> Unit,
    title: String,
    message: String,
    positiveButtonText: String = "Continue",
    negativeButtonText: String = "Cancel",
    onPositiveButton: () -> Unit,
) {

    // requesterOne belongs to the positive button and requesterTwo to the negative one. The only
    // moves wired are down from positive and up from negative.
    val requesterOne = remember { FocusRequester() }
    val requesterTwo = remember { FocusRequester() }

    // With usePlatformDefaultWidth off, the caller's modifier on the Card sets the width instead
    // of the platform's default dialog width. Back press dismisses through onDismissRequest.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, usePlatformDefaultWidth = false)
    ) {
        // This must run inside the dialog content so that LocalView's parent is the dialog's
        // window holder. It anchors the window to the bottom edge, offset by 10 pixels.
        DialogWindowProvider(gravity = Gravity.BOTTOM, y = 10)

        Card(
            modifier,
            colors = CardDefaults.cardColors(containerColor = DialogBackgroundColor)
        ) {
            // The weights of 2 and 1 give the text column two thirds of the row's width after
            // padding and the buttons one third.
            Row(modifier = Modifier.padding(horizontal = scaledWidth(30), vertical = scaledHeight(32))) {
                Column(modifier = Modifier
                    .weight(2f)
                    .padding(vertical = scaledHeight(16))) {
                    Text(
                        text = title,
                        style = appTypography().titleLarge.copy(
                            color = TitleTextColor,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    Spacer(modifier = Modifier.height(scaledHeight(12)))
                    Text(
                        text = message,
                        style = appTypography().bodyMedium.copy(
                            color = MessageTextColor,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    // The centre key calls onPositiveButton through onDpadKeys, alongside the
                    // onClick path.
                    SecondaryButton(
                        modifier = Modifier
                            .onDpadKeys(
                                onDown = { requesterTwo.requestFocus() },
                                onCenter = { onPositiveButton() },
                                onBack = { onDismiss() },
                            )
                            .focusRequester(requesterOne),
                        onClick = onPositiveButton,
                        onFocused = {},
                        text = positiveButtonText,
                        isActive = false,
                    )
                    Spacer(modifier = Modifier.height(scaledHeight(4)))
                    // On the negative button, centre, click and back all call onDismiss, so
                    // cancelling behaves exactly like dismissing.
                    SecondaryButton(
                        modifier = Modifier
                            .onDpadKeys(
                                onUp = { requesterOne.requestFocus() },
                                onCenter = { onDismiss() },
                                onBack = { onDismiss() },
                            )
                            .focusRequester(requesterTwo),
                        onClick = onDismiss,
                        onFocused = {},
                        text = negativeButtonText,
                        isActive = false,
                    )
                }
            }
        }
    }
}

@Composable
fun DialogWindowProvider(gravity: Int, y: Int) {
    // The cast throws ClassCastException when the current view's parent is not a
    // DialogWindowProvider, so this only works inside a Dialog's content.
    val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
    dialogWindowProvider.window.setGravity(gravity)
    // Assigning the attributes back, rather than only mutating the copy, makes the window apply
    // the new y. With BOTTOM gravity, y lifts the window that many pixels up from the bottom edge.
    dialogWindowProvider.window.attributes = dialogWindowProvider.window.attributes.apply {
        this.y = y
    }
}
