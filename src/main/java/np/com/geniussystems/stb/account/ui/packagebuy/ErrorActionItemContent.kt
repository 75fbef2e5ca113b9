/*
 * Item content for a lazy list of error actions. For the item at an index, it casts the entry to
 * ErrorAction and draws an ErrorActionButton bound to that index's FocusRequester, followed by 8
 * scaled-height units of spacing. Key events go first to an ErrorKeyHandler for that index, which
 * consumes Back and any D-pad move past the first or last action.
 */
package np.com.geniussystems.stb.account.ui.packagebuy

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import dimens.scaledHeight
import np.com.geniussystems.stb.account.model.ErrorAction
import np.com.geniussystems.stb.account.ui.screen.error.ErrorActionButton

class ErrorActionItemContent(
    private val items: Array<Any?>,
    private val modifier: Modifier,
    private val focusRequesters: List<FocusRequester>,
    private val actions: Array<ErrorAction>,
    private val onBackPressed: () -> Unit,
) : @Composable LazyItemScope.(
    index: Int,
) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        itemIndex: Int
    ) {
        // Every entry in items must be an ErrorAction; any other value throws ClassCastException.
        val action = items[itemIndex] as ErrorAction
        // focusRequesters needs an entry for every item index, or indexing throws.
        val currentFocusRequesterModifier = modifier.focusRequester(focusRequesters[itemIndex])
        val keyEventHandler =
            remember(itemIndex, actions, onBackPressed) {
                ErrorKeyHandler(
                    index = itemIndex,
                    actions = actions,
                    onBackPressed = onBackPressed,
                )
            }

        ErrorActionButton(
            action = action,
            modifier = currentFocusRequesterModifier.onPreviewKeyEvent(keyEventHandler)
        )
        Spacer(modifier = Modifier.height(8.scaledHeight()))
    }
}
