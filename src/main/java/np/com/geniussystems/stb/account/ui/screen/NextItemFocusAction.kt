/*
 * Moves focus forward to the first item after index whose type is not in skipTypes.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.compose.ui.focus.FocusRequester

internal class NextItemFocusAction(
    private val index: Int,
    private val items: List<ExpandableItem>,
    private val skipTypes: Set<ExpandableItemType>,
    private val focusRequesters: List<FocusRequester>
) : () -> Unit {
    override fun invoke() {
        if (index < items.size - 1) {
            var nextIndex = index + 1
            // For example, at index 2 in five items with items 3 and 4 skipped, nextIndex reaches
            // 5, so focus stays where it is.
            while (nextIndex < items.size && items[nextIndex].type in skipTypes) {
                nextIndex++
            }
            if (nextIndex < items.size) {
                focusRequesters[nextIndex].requestFocus()
            }
        }
    }
}
