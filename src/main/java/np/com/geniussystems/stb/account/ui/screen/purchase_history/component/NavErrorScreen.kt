/*
 * Draws a full-screen black error panel with an icon, an optional "Code: N" line and a message on
 * the left, and on the right either a focusable spacer (for code 204) or a vertical list of action
 * buttons. The caller's modifier is applied only to that spacer or to each button, never to the
 * outer layout. When showRetry is true, a loading indicator is drawn on top of the whole panel.
 */
package np.com.geniussystems.stb.account.ui.screen.purchase_history.component

import dimens.hdp
import dimens.ssp
import dimens.wdp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.material3.Text

import np.com.geniussystems.stb.account.R
import np.com.geniussystems.stb.account.model.ErrorAction
import np.com.geniussystems.stb.account.model.ErrorMessage
import np.com.geniussystems.stb.account.ui.component.LoadingIndicator
import np.com.geniussystems.stb.account.ui.screen.error.ErrorActionButton

import theme.TextPrimary
import theme.TextSecondary

/**
 * If actions is empty and the code is not 204, the right-hand list has no items, so no element
 * from this screen is focusable.
 */
@Composable
internal fun NavErrorScreen(
    errorMessage: ErrorMessage,
    showRetry: Boolean,
    modifier: Modifier,
    vararg actions: ErrorAction
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // The 130.wdp padding is applied on both sides. The weighted text column takes whatever
        // width is left after the fixed 130.wdp action list.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 130.wdp, end = 130.wdp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The column is made non-focusable so that D-pad focus can only land on the buttons or
            // the spacer.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .focusable(false),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // Error icon
                Image(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = "Error",
                    modifier = Modifier
                        .height(50.hdp)
                        .width(100.wdp)
                        .align(Alignment.Start)
                )

                Spacer(Modifier.height(24.hdp))
                // A null errorCode gives an empty Text rather than removing the line, so the
                // spacers above and below it still take effect.
                Text(
                    text =   errorMessage.errorCode?.let { "Code: $it" } ?: "",
                    modifier = Modifier.padding(end = 24.wdp),
                    style = TextStyle(
                        color = TextPrimary,
                        fontSize = 28.ssp,
                        fontWeight = FontWeight.Bold
                    ),
                )

                Spacer(Modifier.height(40.hdp))
                Text(
                    text = when (errorMessage.errorCode) {
                        // Code 204 swaps the supplied message for fixed text. Any other code,
                        // including null, shows errorMessage.errorMessage.
                        204 -> "No content found"
                        else -> errorMessage.errorMessage
                    },
                    modifier = Modifier.padding(end = 24.wdp),
                    style = TextStyle(
                        color = TextSecondary,
                        fontSize = 14.ssp
                    ),
                )

            }
            // For code 204 no action buttons are shown, even if some were passed in. The spacer
            // carries the caller's modifier and is made focusable so the screen still has a focus
            // target.
            if (errorMessage.errorCode == 204) {
                Spacer(modifier.focusable(true))
            } else {
                LazyColumn(
                    modifier = Modifier.width(130.wdp),
                    horizontalAlignment = Alignment.End
                ){
                    itemsIndexed(actions) { index, action ->
                        val focusRequester = remember { FocusRequester() }
                        ErrorActionButton(
                            action = action,
                            modifier = modifier
                                .focusRequester(focusRequester)
                                .onKeyEvent { keyEvent ->
                                    // Consume focus moves past the first/last action and the back press
                                    if (keyEvent.nativeKeyEvent.action == android.view.KeyEvent.ACTION_UP ||
                                        keyEvent.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
                                        // Returning true consumes the key. For example, with three
                                        // actions, index 0 consumes DPAD_UP and index 2 consumes
                                        // DPAD_DOWN, while index 1 lets both through so focus
                                        // moves within the list. With a single action, both
                                        // directions are consumed.
                                        when (keyEvent.nativeKeyEvent.keyCode) {
                                            android.view.KeyEvent.KEYCODE_DPAD_UP -> if (index > 0) false else true
                                            android.view.KeyEvent.KEYCODE_DPAD_DOWN -> if (index < actions.size - 1) false else true
                                            // For BACK, the ACTION_DOWN event is consumed and only
                                            // the ACTION_UP event is passed on to other handlers.
                                            android.view.KeyEvent.KEYCODE_BACK -> if (keyEvent.nativeKeyEvent.action == android.view.KeyEvent.ACTION_UP) false else true
                                            else -> false
                                        }
                                    } else false
                                }
                        )
                        // An 8.hdp gap follows every button, including the last one.
                        Spacer(Modifier.height(8.hdp))
                    }
                }
            }
        }

        // The loading box comes after the Row inside the same Box, so it is drawn over the error
        // content instead of replacing it.
        if (showRetry) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,

                ) {
                LoadingIndicator()
            }
        }
    }
}
