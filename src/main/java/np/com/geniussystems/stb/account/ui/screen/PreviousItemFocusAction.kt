/*
 * Moves focus back to the nearest item before index whose type is not in skipTypes.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.compose.ui.focus.FocusRequester

internal class PreviousItemFocusAction(
    private val index: Int,
    private val skipTypes: Set<ExpandableItemType>,
    private val items: List<ExpandableItem>,
    private val focusRequesters: List<FocusRequester>
) : () -> Unit {
    override fun invoke() {
        if (index > 0) {
            var prevIndex = index - 1
            // For example, at index 2 with items 1 and 0 skipped, prevIndex reaches -1, so focus
            // stays where it is.
            while (prevIndex >= 0 && items[prevIndex].type in skipTypes) {
                prevIndex--
            }
            if (prevIndex >= 0) {
                focusRequesters[prevIndex].requestFocus()
            }
        }
    }
}
