/*
 * Moves a focused index one step forward or back through displayItems. Each move passes the new
 * index to listState.l inside a coroutine on scope, calls h_2.e(), and then reports the item
 * through onItemFocused. The two moving branches share lastKeyTimeMillis for debouncing. The
 * a_2.b.a() key resets focus to zero and sets focusPending.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import Ba.h_2
import N.a_2
import N.b_2
import N.c_2
import N.d_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import content.ContentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Moves the focused index on key presses; a press sooner than debounceMillis after the last one is consumed without moving.
internal class KeyEventHandler(
    private val debounceMillis: Long,
    private val displayItems: List<ContentItem>,
    private val scope: CoroutineScope,
    private val lastKeyTimeMillis: MutableState<Long>,
    private val focusedIndex: MutableIntState,
    private val listState: LazyListState,
    private val onItemFocused: (ContentItem, Int) -> Unit,
    private val focusPending: MutableState<Boolean>
) : (b_2) -> Boolean {
    override fun invoke(event: b_2): Boolean {
        val keyEvent = event.f()
        // Events that fail this check return false and are not examined further.
        if (!c_2.e(d_2.b(keyEvent), c_2.a.a())) return false
        val keyCode = d_2.a(keyEvent)

        return when {
            a_2.p(keyCode, a_2.b.e()) -> {
                val currentTime = System.currentTimeMillis()
                // For example, with debounceMillis of 200 and a press 150 ms after the stored
                // time, 150 < 200, so the press is consumed and nothing moves.
                if (currentTime - readLastKeyTime(lastKeyTimeMillis) < debounceMillis) return true
                // The time is stored only after the check passes, so consumed presses do not push
                // the window forward.
                writeScrollOffset(lastKeyTimeMillis, currentTime)
                // At the last index the press is still consumed, but focus stays put.
                if (readFocusedIndex(focusedIndex) < displayItems.size - 1) {
                    writeSavedIndex(focusedIndex, (readFocusedIndex(focusedIndex) + 1))
                    scope.launch {

                        // This reads focusedIndex when the coroutine runs, so it sees any later
                        // change rather than the value just written.
                        listState.l(readFocusedIndex(focusedIndex))
                        h_2.e()
                        onItemFocused(displayItems[readFocusedIndex(focusedIndex)], readFocusedIndex(focusedIndex))

                    }
                }
                true
            }

            a_2.p(keyCode, a_2.b.d()) -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - readLastKeyTime(lastKeyTimeMillis) < debounceMillis) return true

                writeScrollOffset(lastKeyTimeMillis, currentTime)

                // Unlike the forward branch, at index zero this returns false and leaves the key
                // unconsumed.
                if (readFocusedIndex(focusedIndex) > 0) {
                    writeSavedIndex(focusedIndex, (readFocusedIndex(focusedIndex) - 1))
                    scope.launch {

                        listState.l(readFocusedIndex(focusedIndex))
                        h_2.e()
                        onItemFocused(displayItems[readFocusedIndex(focusedIndex)], readFocusedIndex(focusedIndex))

                    }
                    true
                } else {
                    false
                }
            }

            a_2.p(keyCode, a_2.b.f()) || a_2.p(keyCode, a_2.b.c()) -> {
                false
            }

            a_2.p(keyCode, a_2.b.a()) -> {
                // This returns false even after resetting, so the event is not consumed.
                writeSavedIndex(focusedIndex, 0)
                writeFocusPending(focusPending, true)
                false
            }

            else -> false
        }
    }
}
