/*
 * Collapses an expanded list item on the collapse key, and otherwise passes the key on to
 * onBackPressed.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class CollapseOrBackAction(
    private val items: List<ExpandableItem>,
    private val item: ExpandableItem,
    private val expandedStates: SnapshotStateList<Boolean>,
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val idx = items.indexOf(item)
        // An item missing from items gives indexOf -1, which fails the range check and falls
        // through to the back action.
        if (idx in expandedStates.indices && expandedStates[idx]) {
            expandedStates[idx] = false
        } else {
            onBackPressed()
        }
    }
}
