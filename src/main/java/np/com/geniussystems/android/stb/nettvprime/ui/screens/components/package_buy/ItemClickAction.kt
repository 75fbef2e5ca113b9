package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ItemClickAction(
    private val item: ExpandableItem,
    private val expandedStates: SnapshotStateList<Boolean>,
    private val index: Int,
    private val onProceed: () -> Unit,
    private val onCancel: () -> Unit
) : () -> Unit {

    fun handleItemClick() {
        // If the item is expandable, toggle its expanded state
        if (item.type == ExpandableItemType.EXPANDABLE) {
            // This writes the snapshot list, so readers of this index recompose; index must lie
            // within expandedStates.
            expandedStates[index] = !expandedStates[index]
        }

        // Handle button actions based on the item type and action key
        if (item.type == ExpandableItemType.BUTTON) {
            // Only BUTTON items act through actionKey. Apart from the EXPANDABLE toggle above,
            // other types do nothing on click.
            when (item.actionKey) {
                ActionKey.PROCEED -> onProceed()  // Trigger the proceed action
                ActionKey.CANCEL -> onCancel()     // Trigger the cancel action
                else -> {}                         // No action for other keys
            }
        }
    }

    override fun invoke() {
        handleItemClick()
    }
}
