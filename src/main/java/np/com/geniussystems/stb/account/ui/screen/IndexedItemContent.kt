/*
 * Renders one row of a lazy list of expandable items and wires up its key handlers. For an index
 * it takes the item from items and reads that item's expanded flag by its position in allItems. It
 * then builds remembered callbacks for D-pad moves, click, collapse and expand changes, and all of
 * them share expandedStates. The move callbacks use the same index into visibleItems and
 * focusRequesters as this row uses into items, so those three lists must line up.
 * ExpandableListItem receives the item, its focus requester, the flag and the callbacks.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import dpad.keyNavigation

internal class IndexedItemContent(
    private val items: List<ExpandableItem>,
    private val focusRequesters: List<FocusRequester>,
    private val expandedStates: SnapshotStateList<Boolean>,
    private val allItems: List<ExpandableItem>,
    private val visibleItems: List<ExpandableItem>,
    private val onProceed: () -> Unit,
    private val onCancel: () -> Unit,
    private val onApplyCoupon: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val onExpand: (Boolean) -> Unit,
    private val onItemSelected: (Int, Int) -> Unit,
    private val skipTypes: Set<ExpandableItemType>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        val requester = focusRequesters[index]
        val idx = allItems.indexOf(item)
        // Reading the snapshot list here makes writes by the handlers recompose this row, and an
        // item missing from allItems or past the list shows as collapsed.
        val expandedState = if (idx in expandedStates.indices) expandedStates[idx] else false
        val itemModifier = Modifier
        // The remember keys include index and the lists, so a changed list rebuilds the action
        // instead of keeping stale positions.
        val onMoveToPrevious = remember(index, visibleItems, focusRequesters) {
            PreviousItemFocusAction(index, skipTypes, visibleItems, focusRequesters)
        }
        val onMoveToNext = remember(index, visibleItems, focusRequesters) {
            NextItemFocusAction(index, visibleItems, skipTypes, focusRequesters)
        }
        val onClick = remember(item, allItems, expandedStates, onProceed, onCancel, onApplyCoupon) {
            ItemClickHandler(item, allItems, expandedStates, onProceed, onCancel, onApplyCoupon)
        }
        val onCollapse = remember(allItems, item, expandedStates, onBackPressed) {
            CollapseOrBackAction(allItems, item, expandedStates, onBackPressed)
        }
        val modifier = itemModifier.keyNavigation(
            onMoveToPrevious = onMoveToPrevious,
            onMoveToNext = onMoveToNext,
            onClick = onClick,
            onCollapse = onCollapse
        )
        val onExpandChange = remember(
            allItems, item, expandedStates, onExpand, onItemSelected, focusRequesters, index
        ) {
            // The handler gets allItems for the state lookup but this row's visible index for
            // focus.
            ExpandChangeHandler(allItems, item, expandedStates, onExpand, onItemSelected, focusRequesters, index)
        }
        val updateExpandState = remember(allItems, item, expandedStates) {
            ExpandStateUpdater(allItems, item, expandedStates)
        }
        ExpandableListItem(
            item,
            requester,
            expandedState,
            onExpandChange,
            modifier,
            updateExpandState
        )
    }
}
