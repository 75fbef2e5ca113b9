/*
 * Shows a full-screen error panel on a black background, with an image, the error code, a message
 * and, beside them, a vertical list of action buttons. An error code of 204 swaps in a fixed
 * message, omits the button list and skips the initial focus request. Each button gets an
 * ApiErrorKeyHandler built from its index, the whole actions array and the dismissible flag, which
 * decides whether key events stop at that button. ErrorActionButton reads its own focus state from
 * an interaction source and uses it to swap text and container colours, running the action's task
 * on click.
 */
package np.com.geniussystems.stb.account.ui.screen.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import np.com.geniussystems.stb.account.AccountDrawableIds
import np.com.geniussystems.stb.account.model.ErrorAction
import np.com.geniussystems.stb.account.model.ErrorMessage
import dimens.scaledHeight
import dimens.scaledSp
import dimens.scaledWidth
import theme.AppColors

/**
 * The actions are a vararg array, so callers pass buttons in display order; that order is also the
 * index order that ApiErrorKeyHandler uses to find the first and last buttons.
 */
@Composable
fun ApiErrorScreen(
    errorMessage: ErrorMessage,
    isErrorDismissible: Boolean,
    vararg actions: ErrorAction
) {
    // Remembered so the same requester survives recomposition, because the LaunchedEffect below is
    // keyed on it.
    val errorActionListFocusRequester = remember { FocusRequester() }
    // Keyed on a requester that never changes, so this runs once each time the screen enters
    // composition. Its purpose is to put initial focus on the button list.
    LaunchedEffect(errorActionListFocusRequester) {
        // For 204 the LazyColumn holding this requester is not composed, so requesting focus would
        // target a requester attached to nothing.
        if (errorMessage.errorCode != 204) {
            errorActionListFocusRequester.requestFocus()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = scaledWidth(130), end = scaledWidth(130)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text block all width left after the button list, and disabling
            // focusable keeps D-pad focus off the text side.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .focusable(enabled = false),
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(id = AccountDrawableIds.errorImage),
                    contentDescription = "Error",
                    modifier = Modifier
                        .height(scaledHeight(50))
                        .width(scaledWidth(100))
                        .align(Alignment.Start),
                )
                Spacer(modifier = Modifier.height(scaledHeight(24)))
                // A null error code yields an empty line rather than "Code: null", so the spacing
                // below stays in place.
                Text(
                    text = errorMessage.errorCode?.let { code -> "Code: $code" } ?: "",
                    modifier = Modifier.padding(
                        end = scaledWidth(24)
                    ),
                    style = TextStyle(
                        color = AppColors.primaryText(),
                        fontSize = scaledSp(28f),
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.height(scaledHeight(40)))
                // Only the code 204 replaces the server text; every other code, null included,
                // shows errorMessage.errorMessage as given.
                Text(
                    text = when (errorMessage.errorCode) {
                        204 -> "No content found"
                        else -> errorMessage.errorMessage
                    },
                    modifier = Modifier.padding(
                        end = scaledWidth(24)
                    ),
                    style = TextStyle(
                        color = AppColors.secondaryText(),
                        fontSize = scaledSp(14f)
                    )
                )
            }
            // The list is built only when there is something to act on. For 204 the row holds just
            // the text column, which its weight stretches across the row.
            when (errorMessage.errorCode) {
                204 -> {/* Do nothing */
                }

                else -> {
                    // The focus requester sits on the list itself, so the request from the
                    // LaunchedEffect lands on the list, which then passes focus to one of its
                    // buttons.
                    LazyColumn(
                        modifier = Modifier
                            .focusRequester(
                                focusRequester = errorActionListFocusRequester
                            )
                            .onFocusChanged { },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        itemsIndexed(
                            items = actions
                        ) { index, item ->
                            val itemFocusRequester =
                                remember { FocusRequester() }
                            // Each button carries its own key handler. For example, with three
                            // actions, Down on index 2 gives 2 >= 3 - 1, so the event is consumed
                            // and focus stays on the last button; Up on index 1 gives false and
                            // moves on.
                            ErrorActionButton(
                                action = item,
                                modifier = Modifier
                                    .focusRequester(
                                        focusRequester = itemFocusRequester
                                    )
                                    .onKeyEvent(
                                        remember(index, actions, isErrorDismissible) {
                                            // Remembered against index, actions and
                                            // isErrorDismissible, so a new handler is built only
                                            // when one of these changes identity or value.
                                            ApiErrorKeyHandler(
                                                index = index,
                                                actions = actions,
                                                isErrorDismissible = isErrorDismissible
                                            )
                                        }
                                    )
                            )
                            // The spacer follows every button, including the last, so the list
                            // ends with an 8-unit gap.
                            Spacer(
                                modifier = Modifier.height(scaledHeight(8))
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ErrorActionButton(
    action: ErrorAction,
    modifier: Modifier = Modifier
) {
    // One interaction source per button, passed to Button below, so the focus state read here is
    // the one the button itself reports.
    val itemFocusInteractionSource =
        remember { MutableInteractionSource() }
    val isItemFocused by itemFocusInteractionSource.collectIsFocusedAsState()
    // Colours invert on focus: the focused button takes the primary text colour as its background
    // and the focused colour for its text.
    val itemContentColor =
        if (isItemFocused) AppColors.focused() else AppColors.primaryText()
    val itemContainerColor =
        if (isItemFocused) AppColors.primaryText() else AppColors.surface()
    // Computed from the same focus check as the container colour, so a focused button keeps one
    // colour whichever slot Button reads.
    val itemFocusedContainerColor =
        if (isItemFocused) AppColors.primaryText() else AppColors.surface()
    Button(
        onClick = { action.task.invoke() },
        modifier = modifier
            .width(scaledWidth(204))
            .height(scaledHeight(50)),
        interactionSource = itemFocusInteractionSource,
        shape = ButtonDefaults.shape(
            shape = RoundedCornerShape(
                size = scaledHeight(40)
            ),
        ),
        colors = ButtonDefaults.colors(
            containerColor = itemContainerColor,
            contentColor = itemContentColor,
            focusedContainerColor = itemFocusedContainerColor,
        ),
        contentPadding = PaddingValues(scaledHeight(0)),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = action.title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = if (isItemFocused) AppColors.focused() else AppColors.primaryText(),
                    fontSize = scaledSp(16f),
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Default,
                    lineHeight = scaledSp(24f),
                    letterSpacing = scaledSp(0.15f)
                ),
            )
        }
    }
}
