/*
 * Tracks focus on the home screen with three values: the focused region as a StateFlow, a focused
 * index and a list of ints, the last two as Compose state. resizeIndexes sets the list length, and
 * setIndexAt writes single entries within that length. Each change builds a new list and assigns
 * it, rather than mutating in place, so Compose readers see the update.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class HomeViewModel @Inject constructor() : ViewModel() {

    private val _focusedItem = MutableStateFlow<FocusableItem?>(null)
    val focusedItem: StateFlow<FocusableItem?> = _focusedItem.asStateFlow()

    fun setFocusedItem(item: FocusableItem) {
        _focusedItem.value = item
    }

    /**
     * -1 is the starting value, before any index has been set.
     */
    private val _focusedIndex = mutableStateOf(-1)
    val focusedIndex: Int
        get() = _focusedIndex.value

    fun setFocusedIndex(index: Int) {
        _focusedIndex.value = index
    }

    private val _indexes = mutableStateOf<List<Int>>(listOf())
    val indexes: List<Int>
        get() = _indexes.value

    private val busy = MutableStateFlow(false)
    private val isBusy = busy

    private val _focusRequester = MutableStateFlow(FocusRequester())
    /**
     * Index -1 writes slot 0. The list must already hold enough entries from resizeIndexes,
     * because an index past its end throws and nothing here catches it.
     */
    fun setIndexAt(index: Int, value: Int) {
        val indexList = _indexes.value.toMutableList()
        indexList[if (index == -1) 0 else index] = value
        _indexes.value = indexList
    }
    // Growing inserts zeros at the position; shrinking drops the entry at the position and truncates.
    fun resizeIndexes(
        size: Int,
        position: Int
    ) {
        try {
            var indexes = _indexes.value
            // The position is clamped to 0..size-1, or to 0 when size is 0 or less. For example,
            // position 9 with size 4 becomes 3.
            val postion = position.coerceIn(0, (size - 1).coerceAtLeast(0))
            if (indexes.isEmpty()) {
                // An empty list becomes size zeros, and position is ignored. A negative size
                // throws here, and the catch leaves the list unchanged.
                indexes = List(size) { 0 }
            } else {
                if (size > indexes.size) {
                    val newIndexes = List(size - indexes.size){0}
                    // For example, [5, 6] with size 4 and position 1 becomes [5] + [0, 0] + [6],
                    // which is [5, 0, 0, 6].
                    indexes = indexes.take(postion) +newIndexes+indexes.drop(postion)

                }else if (size<indexes.size){
                    // For example, [5, 6, 7, 8] with size 3 and position 1 becomes [5, 7, 8], which
                    // holds size entries. An equal size leaves the list as it is.
                    indexes = indexes.filterIndexed { index, _ -> index!=postion}
                        .take(size)

                }

            }
            // Reached only when nothing threw, so any failure keeps the previous list.
            _indexes.value = indexes
        } catch (e: Exception) {
        }
    }
}
