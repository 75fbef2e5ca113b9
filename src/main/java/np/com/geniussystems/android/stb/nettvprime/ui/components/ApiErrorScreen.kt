/*
 * Renders a full-screen black error panel for a failed request. The left side shows an icon, a
 * code line and a message, and the right side holds D-pad operated buttons. The layout depends on
 * showActions. When it is true, the panel shows Retry and Exit stacked, and Up or Down swaps focus
 * between them. For code 204 it drops both buttons and parks focus on a transparent button that
 * carries the code text. When showActions is false, the panel shows only Retry inside a focusable
 * Box that forwards focus to Retry, and it takes focus on its own only when requestInitialFocus is
 * set. Back on each button calls onCancel.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Button
import np.com.geniussystems.android.stb.nettvprime.R
import np.com.geniussystems.android.stb.nettvprime.data.model.errorMessage.ErrorMessage
import dpad.handleDpadKeys
import dimens.scaledHeightDp
import dimens.scaledSp
import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.player_compose.player.constants.Colors

/**
 * API Error Screen Component
 *
 * Displays API error information with retry options when API calls fail
 *
 * @param errorMessage The ErrorMessage object containing error details
 * @param onRetry Callback function to execute when retry is clicked
 * @param onCancel Callback function to execute when exit is clicked
 * @param isLoading Whether the retry action is in progress
 * @param showActions Whether to show Retry and Exit buttons (default: true)
 * @param requestInitialFocus Whether to request initial focus on mount (for overlay mode, default: false)
 */
@Composable
fun ApiErrorScreen(
    errorMessage: ErrorMessage,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    isLoading: Boolean,
    showActions: Boolean = true,
    requestInitialFocus: Boolean = false
) {
    // The two branches remember their own requesters and focus flags, so a change of showActions
    // while on screen drops the other branch's remembered state and starts fresh.
    if (showActions) {
        // Focus requesters for D-Pad navigation
        val retryButtonFocusRequester = remember { FocusRequester() }
        // Exit's requester is only targeted from Retry's Up and Down handlers; the initial-focus
        // effect never picks Exit.
        val cancelButtonFocusRequester = remember { FocusRequester() }
        // Focus target used when no buttons are shown (204)
        val invisibleFocusRequester = remember { FocusRequester() }

        // Focus states for visual feedback
        var isRetryFocused by remember { mutableStateOf(false) }
        // These flags mirror each button's hasFocus and drive its colours below. They start false,
        // so both buttons draw unfocused until the first focus event arrives.
        var isCancelFocused by remember { mutableStateOf(false) }

        // Auto-focus logic on mount and when loading completes
        LaunchedEffect(isLoading) {
            // The effect is keyed on isLoading only. Focus is requested on entry when not loading,
            // and again each time loading flips back to false, for example after a retry
            // completes. While isLoading is true, focus stays where it is, and a new errorMessage
            // alone does not rerun the effect.
            if (!isLoading) {
                // Auto-focus Retry for all errors except 204 (no content)
                if (errorMessage.errorCode != 204) {
                    // requestFocus needs an attached requester; the effect runs after the
                    // composition in which the Retry button, composed for every code other than
                    // 204, attaches it.
                    retryButtonFocusRequester.requestFocus()
                } else {
                    // No buttons for 204 errors, focus the transparent button instead
                    invisibleFocusRequester.requestFocus()
                }
            }
        }

        // The black full-screen backdrop centres the content row both ways.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // The Row holds the weighted text column and the fixed-width button column, with 130
            // scaled padding on each side keeping content off the screen edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = scaledWidthDp(130), end = scaledWidthDp(130)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column whatever width the 204-wide buttons leave.
                // focusable(false) adds no focus target for the column itself, while the
                // TextButton inside it can still take focus.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .focusable(false),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Error Icon
                    Image(
                        painter = painterResource(id = R.drawable.ic_error),
                        contentDescription = "Error",
                        modifier = Modifier
                            .height(scaledHeightDp(50))
                            .width(scaledWidthDp(100))
                            .align(Alignment.Start)
                    )
                    // The scaled gaps of 24 and then 40 separate icon, code and message; the
                    // overlay layout below uses the same values.
                    Spacer(modifier = Modifier.height(scaledHeightDp(24)))

                    // Error Code, shown on a transparent button that can hold focus
                    TextButton(
                        onClick = {
                            onCancel()
                        },
                        modifier = Modifier
                            .focusRequester(invisibleFocusRequester)
                            .handleDpadKeys(
                                onBack = {
                                    onCancel()
                                }
                            ),
                        enabled = true,
                        colors = ButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = Color.Transparent,
                            disabledContentColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // For the code line, 217 shows "Coming Soon", any other non-null code
                        // shows "Code: <n>" (500 gives "Code: 500"), and null shows an empty line.
                        // The surrounding TextButton is all transparent, but this style sets
                        // baseTextColor so the text stays visible. Clicking it or pressing Back
                        // while it holds focus calls onCancel, which is how the 204 case is left.
                        Text(
                            text = if (errorMessage.errorCode != null && errorMessage.errorCode == 217)
                                "Coming Soon" else if (errorMessage.errorCode != null)
                                "Code: ${errorMessage.errorCode}" else "",
                            modifier = Modifier
                                .padding(end = scaledWidthDp(24)),
                            style = TextStyle(
                                color = Colors.baseTextColor,
                                fontSize = scaledSp(28f),
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    // This gap separates the code line from the message.
                    Spacer(modifier = Modifier.height(scaledHeightDp(40)))

                    // Error Message - Show specific message for 204
                    Text(
                        text = when (errorMessage.errorCode) {
                            // For 204 the message comes from the no_content_found string resource.
                            // Any other code, including null, shows errorMessage.errorMessage as
                            // received.
                            204 -> stringResource(R.string.no_content_found)
                            else -> errorMessage.errorMessage
                        },
                        modifier = Modifier
                            .padding(end = scaledWidthDp(24)),
                        style = TextStyle(
                            color = Colors.textColor60,
                            fontSize = scaledSp(14f)
                        )
                    )
                }

                // Code 204 hides the whole button column, which matches the effect above that
                // focuses the transparent code button for 204 instead of Retry.
                if (errorMessage.errorCode != 204) {
                    // This right-hand column stacks Retry, an 8-scaled spacer and Exit, aligned to
                    // its end.
                    Column(
                        modifier = Modifier
                            .focusRequester(retryButtonFocusRequester),
                        horizontalAlignment = Alignment.End
                    ) {
                        // Click runs onRetry. Up and Down both move focus to Exit, so with only
                        // two buttons either key toggles between them, and Back calls onCancel.
                        // Colours follow isRetryFocused: when focused, the button uses a
                        // baseTextColor fill with btnTextColor text, and when not focused, a
                        // btnDisabled fill with baseTextColor text.
                        Button(
                            onClick = onRetry,
                            modifier = Modifier
                                .width(scaledWidthDp(204))
                                .height(scaledHeightDp(50))
                                .focusRequester(retryButtonFocusRequester)
                                .onFocusChanged { focusState ->
                                    isRetryFocused = focusState.hasFocus
                                }
                                .handleDpadKeys(
                                    onUp = {
                                        cancelButtonFocusRequester.requestFocus()
                                    },
                                    onDown = {
                                        cancelButtonFocusRequester.requestFocus()
                                    },
                                    onBack = {
                                        onCancel()
                                    }
                                )
                                .focusable(),
                            shape = ButtonDefaults.shape(shape = RoundedCornerShape(scaledHeightDp(40))),
                            colors = ButtonDefaults.colors(
                                contentColor = if (isRetryFocused) Colors.btnTextColor else Colors.baseTextColor,
                                containerColor = if (isRetryFocused) Colors.baseTextColor else Colors.btnDisabled,
                                focusedContainerColor = if (isRetryFocused) Colors.baseTextColor else Colors.btnDisabled
                            ),
                            contentPadding = PaddingValues(scaledHeightDp(0))
                        ) {
                            // Zero content padding plus a full-size centred Box places the label
                            // in the middle of the fixed 204 by 50 scaled button.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // The label colour repeats the content colour switch, so the text
                                // flips together with the fill when isRetryFocused changes.
                                Text(
                                    text = stringResource(R.string.retry),
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = TextStyle(
                                        fontFamily = FontFamily.Default,
                                        fontSize = scaledSp(16f),
                                        color = if (isRetryFocused) Colors.btnTextColor else Colors.baseTextColor,
                                        fontWeight = FontWeight.Light,
                                        lineHeight = scaledSp(24f),
                                        letterSpacing = scaledSp(0.15f)
                                    )
                                )
                            }
                        }
                        // This scaled gap of 8 sits between Retry and Exit.
                        Spacer(modifier = Modifier.height(scaledHeightDp(8)))
                        // Exit mirrors Retry, with both click and Back calling onCancel. Up or
                        // Down returns focus to Retry, so focus cycles between just these two
                        // buttons. Its colours follow isCancelFocused in the same way Retry's
                        // follow isRetryFocused.
                        Button(
                            onClick = onCancel,
                            modifier = Modifier
                                .width(scaledWidthDp(204))
                                .height(scaledHeightDp(50))
                                .focusRequester(cancelButtonFocusRequester)
                                .onFocusChanged { focusState ->
                                    isCancelFocused = focusState.hasFocus
                                }
                                .handleDpadKeys(
                                    onUp = {
                                        retryButtonFocusRequester.requestFocus()
                                    },
                                    onDown = {
                                        retryButtonFocusRequester.requestFocus()
                                    },
                                    onBack = {
                                        onCancel()
                                    }
                                )
                                .focusable(),
                            shape = ButtonDefaults.shape(shape = RoundedCornerShape(scaledHeightDp(40))),
                            colors = ButtonDefaults.colors(
                                contentColor = if (isCancelFocused) Colors.btnTextColor else Colors.baseTextColor,
                                containerColor = if (isCancelFocused) Colors.baseTextColor else Colors.btnDisabled,
                                focusedContainerColor = if (isCancelFocused) Colors.baseTextColor else Colors.btnDisabled,
                                disabledContentColor = if (isCancelFocused) Colors.baseTextColor else Colors.btnDisabled
                            ),
                            contentPadding = PaddingValues(scaledHeightDp(0))
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // The Exit label takes btnTextColor only while isCancelFocused is
                                // true, matching the fill switch above.
                                Text(
                                    text = stringResource(R.string.exit),
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = TextStyle(
                                        fontFamily = FontFamily.Default,
                                        fontSize = scaledSp(16f),
                                        color = if (isCancelFocused) Colors.btnTextColor else Colors.baseTextColor,
                                        fontWeight = FontWeight.Light,
                                        lineHeight = scaledSp(24f),
                                        letterSpacing = scaledSp(0.15f)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    } else {
        // Focus requester of the whole error screen
        val errorScreenFocusRequester = remember { FocusRequester() }
        val interactionSource = remember { MutableInteractionSource() }

        // Focus state for visual feedback
        var isRetryFocused by remember { mutableStateOf(false) }
        // This is the only button requester in this layout. Both the initial-focus effect and the
        // Box's focus handler target it.
        val retryButtonFocusRequester = remember { FocusRequester() }

        // Request initial focus when overlay is shown
        LaunchedEffect(requestInitialFocus, isLoading) {
            // With requestInitialFocus false, this layout never takes focus by itself and only
            // gets it when something else focuses the Box or Retry. With it true, loading turning
            // false triggers a new request to Retry.
            if (requestInitialFocus && !isLoading) {
                // This runs in an effect after composition, once the requester is attached. It
                // runs again whenever requestInitialFocus or isLoading changes.
                try {
                    // requestFocus throws IllegalStateException when the requester is not attached
                    // to a node; the catch turns that case into a silent no-op.
                    retryButtonFocusRequester.requestFocus()
                } catch (e: Exception) {
                    // Focus request failed
                }
            }
        }

        // The whole Box is a focus target, so focus arriving at the overlay as a unit is passed
        // straight on to Retry. onFocusChanged is placed before focusable so that it observes this
        // Box's own focus state.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .focusRequester(errorScreenFocusRequester)
                .onFocusChanged { focusState ->
                    // Hand focus on to the Retry button
                    if (focusState.isFocused) {
                        // isFocused is true only while the Box itself holds focus, not a child.
                        // Once Retry takes focus, the Box reports false and the handler does not
                        // fire again.
                        retryButtonFocusRequester.requestFocus()
                    }
                }
                .focusable(interactionSource = interactionSource)
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // This uses the same row layout and padding as the layout with actions.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = scaledWidthDp(130), end = scaledWidthDp(130)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is the same text column, but here the code line is plain Text with no
                // focusable button around it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .focusable(false),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Error Icon
                    Image(
                        painter = painterResource(id = R.drawable.ic_error),
                        contentDescription = "Error",
                        modifier = Modifier
                            .height(scaledHeightDp(50))
                            .width(scaledWidthDp(100))
                            .align(Alignment.Start)
                    )
                    // The code line below has no 217 case, so 217 shows "Code: 217"; a null code
                    // shows an empty line.
                    Spacer(modifier = Modifier.height(scaledHeightDp(24)))

                    // Error Code
                    Text(
                        text = if (errorMessage.errorCode != null) {
                            "Code: ${errorMessage.errorCode}"
                        } else "",
                        modifier = Modifier.padding(end = scaledWidthDp(24)),
                        style = TextStyle(
                            color = Colors.baseTextColor,
                            fontSize = scaledSp(28f),
                            fontWeight = FontWeight.Bold
                        )
                    )

                    // This gap separates the code line from the message, as in the other layout.
                    Spacer(modifier = Modifier.height(scaledHeightDp(40)))

                    // Error Message - Show specific message for 204
                    Text(
                        text = when (errorMessage.errorCode) {
                            // This layout shows the fixed literal "No content found" for 204,
                            // rather than the string resource used in the layout with actions.
                            204 -> "No content found"
                            else -> errorMessage.errorMessage
                        },
                        modifier = Modifier.padding(end = scaledWidthDp(24)),
                        style = TextStyle(
                            color = Colors.textColor60,
                            fontSize = scaledSp(14f)
                        )
                    )
                }

                // This column has no 204 check, so Retry appears for every code, including 204,
                // and no Exit button is built in this layout.
                Column {
                    // Click runs onRetry. With no Exit button here, Left and Back both call
                    // onCancel, while Up and Down are given empty handlers. Colours follow
                    // isRetryFocused the same way as in the other layout.
                    Button(
                        onClick = onRetry,
                        modifier = Modifier
                            .width(scaledWidthDp(204))
                            .height(scaledHeightDp(50))
                            .focusRequester(retryButtonFocusRequester)
                            .onFocusChanged { focusState ->
                                isRetryFocused = focusState.hasFocus
                            }
                            .handleDpadKeys(
                                onLeft = {
                                    onCancel()
                                },
                                onUp = {},
                                onDown = {},
                                onBack = {
                                    onCancel()
                                }
                            ),
                        shape = ButtonDefaults.shape(shape = RoundedCornerShape(scaledHeightDp(40))),
                        colors = ButtonDefaults.colors(
                            contentColor = if (isRetryFocused) Colors.btnTextColor else Colors.baseTextColor,
                            containerColor = if (isRetryFocused) Colors.baseTextColor else Colors.btnDisabled,
                            focusedContainerColor = if (isRetryFocused) Colors.baseTextColor else Colors.btnDisabled
                        ),
                        contentPadding = PaddingValues(scaledHeightDp(0))
                    ) {
                        // The full-size centred Box, together with zero content padding, centres
                        // the label in the fixed-size button.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // The label colour switches with isRetryFocused, so the text stays
                            // readable against both fill colours.
                            Text(
                                text = stringResource(R.string.retry),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    fontFamily = FontFamily.Default,
                                    fontSize = scaledSp(16f),
                                    color = if (isRetryFocused) Colors.btnTextColor else Colors.baseTextColor,
                                    fontWeight = FontWeight.Light,
                                    lineHeight = scaledSp(24f),
                                    letterSpacing = scaledSp(0.15f)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
