package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.material3.Text
import np.com.geniussystems.android.stb.nettvprime.utils.onKeyDown
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import theme.AppColors
import theme.AppTypography

/**
 * ## 1. What is this?
 * The main content card inside the dialog.
 *
 * ## 2. Why do we use this?
 * To display the dialog’s title, message, optional custom content, and action buttons in a consistent layout.
 *
 * ## 3. Trick to use
 * Pair with DialogBox; passes through title/message/buttons. Provide message to auto-use default text renderer,
 * or pass your own `content` composable. Keep button text concise and purposeful.
 *
 * ## 4. Parameters
 * - title: The title text of the dialog.
 * - message: The main text content of the dialog.
 * - positiveText: The text for the positive action button.
 * - negativeText: The text for the negative action button.
 * - onPositiveButton: The action to be performed when the positive button is clicked.
 * - onDismiss: The action to be performed when the dialog is dismissed.
 * - focusRequesterF: Focus requester of the positive button.
 * - focusRequesterS: Focus requester of the negative button.
 */
@Composable
internal fun ColumnScope.DialogCardContent(
    title: String,
    message: String,
    content: @Composable () -> Unit,
    positiveText: String,
    negativeText: String,
    onPositiveButton: () -> Unit,
    onDismiss: () -> Unit,
    focusRequesterF: FocusRequester,
    focusRequesterS: FocusRequester
): Unit = Row(
    modifier = Modifier.padding(
        horizontal = 32.scaledWidthDp(),
        vertical = 32.scaledHeightDp()
    )
) {
    // Weights 2f and 1f split the row: the text column gets two thirds of the width left after
    // padding and the buttons one third, e.g. 600 and 300 of 900.
    Column(
        modifier = Modifier
            .weight(2f)
            .padding(vertical = 16.scaledHeightDp()),
    ) {
        Text(
            text = title,
            style = AppTypography.headline.copy(
                color = AppColors.white,
                fontWeight = FontWeight.Medium
            )
        )
        Spacer(Modifier.height(12.scaledHeightDp()))
        // An empty message selects content. A non-empty message hides content entirely, and with
        // both left at their defaults nothing appears under the title.
        if (message.isEmpty()) {
            // No message; delegate to caller-provided content.
            content()
        } else {
            // Show message as default text rendering.
            Text(
                modifier = Modifier.padding(end = 32.scaledWidthDp()),
                text = message,
                style = AppTypography.body.copy(
                    color = AppColors.messageText,
                    fontWeight = FontWeight.Medium
                )
            )
        }

    }

    Column(
        modifier = Modifier.weight(1f),
    ) {
        // The onDown handler moves focus to the negative button. onEnter and onClick both run
        // onPositiveButton, and onBack dismisses rather than acting on this button.
        SecondaryButton(
            modifier = Modifier
                .onKeyDown(
                    onDown = { focusRequesterS.requestFocus() },
                    onEnter = { onPositiveButton() },
                    onBack = { onDismiss() }
                )
                .focusRequester(focusRequesterF),
            text = positiveText,
            onClick = onPositiveButton,
            onFocused = {

            },
            isSelected = false
        )

        Spacer(Modifier.height(6.scaledHeightDp()))

        // Enter, click and Back all call onDismiss here, so the caller cannot tell a cancel from
        // any other dismissal. onUp returns focus to the positive button.
        SecondaryButton(
            modifier = Modifier
                .onKeyDown(
                    onUp = { focusRequesterF.requestFocus() },
                    onEnter = { onDismiss() },
                    onBack = { onDismiss() }
                )
                .focusRequester(focusRequesterS),
            text = negativeText,
            onClick = onDismiss,
            onFocused = {
            },
            isSelected = false
        )
    }
}
