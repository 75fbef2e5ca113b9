package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Bound to one index; writing throws if expandedStates has no entry at that index.
 */
internal class ExpandStateSetter(
    private val expandedStates: SnapshotStateList<Boolean>,
    private val index: Int
) : (Boolean) -> Unit {

    // Set the expanded state for a specific item by its index
    fun setExpanded(expanded: Boolean) {
        // Update the state of the item at the given index
        expandedStates[index] = expanded
    }

    override fun invoke(expanded: Boolean) {
        setExpanded(expanded)
    }
}
