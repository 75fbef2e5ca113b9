package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

import androidx.compose.ui.focus.FocusRequester

internal class FocusPreviousAction(
    private val index: Int,
    private val finalItems: List<ExpandableItem>,
    private val focusRequesters: List<FocusRequester>
) : () -> Unit {

    fun focusPrevious() {
        // On the first row nothing happens. Otherwise finalItems is searched backward, and nothing
        // is focused when no selectable index or requester exists.
        if (index > 0) {
            // Get the index of the previous selectable item
            val prevIndex = findNextSelectableIndex(finalItems, index, -1)

            // Request focus if a valid index is found
            prevIndex?.let { selectableIndex ->
                focusRequesters.getOrNull(selectableIndex)?.requestFocus()
            }
        }
    }

    override fun invoke() {
        focusPrevious()
    }
}
