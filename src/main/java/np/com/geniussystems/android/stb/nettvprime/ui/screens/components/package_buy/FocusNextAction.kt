package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

import androidx.compose.ui.focus.FocusRequester

internal class FocusNextAction(
    private val index: Int,
    private val expandableItems: List<ExpandableItem>,
    private val finalItems: List<ExpandableItem>,
    private val focusRequesters: List<FocusRequester>
) : () -> Unit {

    fun focusNext() {
        // Stops at the last index of expandableItems. The search then walks finalItems forward,
        // and an index without a requester is ignored.
        if (index < expandableItems.size - 1) {
            // Get the index of the next selectable item
            val nextIndex = findNextSelectableIndex(finalItems, index, 1)

            // Request focus if a valid index is found
            nextIndex?.let { selectableIndex ->
                focusRequesters.getOrNull(selectableIndex)?.requestFocus()
            }
        }
    }

    override fun invoke() {
        focusNext()
    }
}
