/*
 * Applies an item's expand or collapse: it stores the flag, reports the flag and the inner
 * selection to callers, and refocuses the row after a collapse.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester

internal class ExpandChangeHandler(
    private val items: List<ExpandableItem>,
    private val item: ExpandableItem,
    private val expandedStates: SnapshotStateList<Boolean>,
    private val onExpand: (Boolean) -> Unit,
    private val onItemSelected: (Int, Int) -> Unit,
    private val focusRequesters: List<FocusRequester>,
    private val index: Int
) : (Boolean, Int) -> Unit {
    override fun invoke(expanded: Boolean, idx: Int) {
        // itemIdx finds the flag by position in items, while index picks the focus requester, so
        // the two can differ.
        val itemIdx = items.indexOf(item)
        if (itemIdx in expandedStates.indices) {
            expandedStates[itemIdx] = expanded
        }
        onExpand(expanded)
        onItemSelected(itemIdx, idx)
        if (!expanded) {
            focusRequesters[index].requestFocus()
        }
    }
}
