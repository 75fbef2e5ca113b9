/*
 * Records one list item's expanded flag in the shared state list, then reports the change through
 * onExpand and onItemSelected, and puts focus back on the item when it collapses.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester

internal class ExpandChangeHandler(
    private val expandedStates: SnapshotStateList<Boolean>,
    private val index: Int,
    private val onExpand: (Boolean) -> Unit,
    private val onItemSelected: (Int, Int) -> Unit,
    private val focusRequesters: List<FocusRequester>
):(Boolean,Int)->Unit{
    private fun onExpandChanged(expanded: Boolean, subIndex: Int) {
        // The flag is written before either callback runs, so both see the new state; index must
        // lie within expandedStates and focusRequesters.
        expandedStates[index] = expanded
        onExpand(expanded)
        onItemSelected(index, subIndex)

        // Request focus for the item if not expanded
        if (!expanded) {
            focusRequesters[index].requestFocus()
        }
    }

    override fun invoke(expanded: Boolean, subIndex: Int) {
        return onExpandChanged(expanded,subIndex)    }

}
