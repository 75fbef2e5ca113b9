/*
 * Acts on a select press by item type: expandable items toggle their shared expanded flag, buttons
 * run proceed or cancel by action key, and the coupon item runs onApplyCoupon.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ItemClickHandler(
    private val item: ExpandableItem,
    private val items: List<ExpandableItem>,
    private val expandedStates: SnapshotStateList<Boolean>,
    private val onProceed: () -> Unit,
    private val onCancel: () -> Unit,
    private val onApplyCoupon: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (item.type == ExpandableItemType.EXPANDABLE) {
            val idx = items.indexOf(item)
            // Flipping the flag in place lets a second press close an open item.
            if (idx in expandedStates.indices) expandedStates[idx] = !expandedStates[idx]
        }
        if (item.type == ExpandableItemType.BUTTON) {
            // A button with any other action key does nothing.
            when (item.actionKey) {
                ActionKey.PROCEED -> onProceed()
                ActionKey.CANCEL -> onCancel()
                else -> {}
            }
        }
        if (item.type == ExpandableItemType.APPLY_COUPON) {
            onApplyCoupon()
        }
    }
}
