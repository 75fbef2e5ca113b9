package np.com.geniussystems.android.stb.nettvprime.ui.components

import android.view.Gravity
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import theme.AppColors

/**
 * ## 1. What is this?
 * A styled dialog built on the Dialog API.
 *
 * ## 2. Why do we use this?
 * To provide a consistent, reusable dialog component with a title, a body and two action buttons.
 *
 * ## 3. Trick to use
 * Pass dialog content as a composable lambda (default empty). If you pass message text, the
 * message text is displayed instead of the lambda. The dialog window is placed at the bottom
 * of the screen with a small vertical offset.
 *
 * ## 4. Edge Cases
 * - The dialog can be dismissed by pressing the back button or clicking outside.
 *
 * ## 5. Parameters
 * - modifier: The modifier for the dialog card.
 * - onDismiss: The action to be performed when the dialog is dismissed or the negative button is clicked.
 * - title: The title text of the dialog.
 * - message: The main text content of the dialog.
 * - content: Composable content shown when no message is given.
 * - positiveText: The text for the positive action button. Defaults to "Continue".
 * - negativeText: The text for the negative (cancel/dismiss) button. Defaults to "Cancel".
 * - onPositiveButton: The action to be performed when the positive button is clicked.
 */
@Composable
fun DialogBox(
    modifier: Modifier,
    onDismiss: () -> Unit,
    title: String,
    message: String = "",
    content: @Composable () -> Unit = {},
    positiveText: String = "Continue",
    negativeText: String = "Cancel",
    onPositiveButton: () -> Unit
) {
    // Remembered so both requesters survive recomposition; F goes on the positive button, S on the
    // negative one.
    val focusRequesterF = remember { FocusRequester() }
    val focusRequesterS = remember { FocusRequester() }

    // usePlatformDefaultWidth = false drops the platform's default dialog width, so the card's
    // modifier alone sets the size.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Bottom gravity, moved up slightly
        positionDialogWindow(gravity = Gravity.BOTTOM, yOffset = 10)
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors(containerColor = AppColors.dialogBackground)
        ) {
            // DialogCardContent extends ColumnScope, so it has to be called inside the Card's
            // content lambda.
            DialogCardContent(
                title = title,
                message = message,
                content = content,
                positiveText = positiveText,
                negativeText = negativeText,
                onPositiveButton = onPositiveButton,
                onDismiss = onDismiss,
                focusRequesterF = focusRequesterF,
                focusRequesterS = focusRequesterS
            )
        }
    }
}

@Composable
fun positionDialogWindow(
    gravity: Int,
    yOffset: Int
): Unit {
    val view = LocalView.current
    // Must be called inside a Dialog's content; anywhere else the parent is not a
    // DialogWindowProvider and the cast throws ClassCastException.
    val parentView = view.parent as DialogWindowProvider
    // Position
    parentView.window.setGravity(gravity)
    // Adjust vertical position
    val params = parentView.window.attributes
    // y is in pixels, counted up from the bottom edge when gravity is bottom, so 10 lifts the
    // dialog 10 px.
    params.y = yOffset
    // Writing the attributes back is what applies the change to the window.
    parentView.window.attributes = params
}
