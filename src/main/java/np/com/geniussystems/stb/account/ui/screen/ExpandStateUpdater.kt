/*
 * Writes one item's expanded flag into the shared state list, at the item's position in items.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ExpandStateUpdater(
    private val items: List<ExpandableItem>,
    private val item: ExpandableItem,
    private val expandedStates: SnapshotStateList<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        val idx = items.indexOf(item)
        // An item that is not found writes nothing.
        if (idx in expandedStates.indices) expandedStates[idx] = expanded
    }
}
