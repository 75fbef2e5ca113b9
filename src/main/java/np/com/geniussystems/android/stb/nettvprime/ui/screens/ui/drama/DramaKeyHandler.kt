/*
 * Turns key events into moves of the active drama row. Moves are debounced against a shared
 * timestamp, and focus is moved to the matching FocusRequester. When the active row nears the end
 * of the displayed rows, more rows are shown. All state lives in the state holders passed in, so
 * the composable that owns them sees each change. invoke always returns true, so every event is
 * consumed.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import N.a_2
import N.b_2
import N.c_2
import N.d_2
import android.content.Context
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import app.syvobex.SyvoBexCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Key event handler for the drama home rows.
 * Moves the active row with debouncing and grows the displayed rows near the end.
 */
internal class DramaKeyHandler(
    private val rows: List<SyvoBexCategory>,
    private val debounceMillis: Long,
    private val padding: g_2,
    private val loadThreshold: Int,
    private val rowsToAdd: Int,
    private val allRows: List<SyvoBexCategory>,
    private val context: Context,
    private val activeRowIndex: e0_2,
    private val lastKeyTime: i0_2<Long>,
    private val lastActiveIndex: e0_2,
    private val focusRequesters: SnapshotStateList<FocusRequester>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val displayedRowCount: e0_2
) : (b_2) -> Boolean {

    override fun invoke(keyEvent: b_2): Boolean = this.onKeyEvent(keyEvent.f())

    private fun onKeyEvent(event: KeyEvent): Boolean {
        // Only events that pass this check are handled. Any other event skips straight to the
        // final return true.
        if (c_2.e(d_2.b(event), c_2.a.a())) {
            val currentTime = System.currentTimeMillis()

            return when {
                // This branch matches only while the active row is below rows.size - 1. On the
                // last row it is skipped and the later conditions are tested instead, so
                // lastKeyTime stays unchanged.
                a_2.p(d_2.a(event), a_2.b.c()) && getActiveRowIndex(activeRowIndex) < rows.size - 1 -> {
                    // A press that comes too soon is consumed without moving and does not refresh
                    // lastKeyTime. With debounceMillis 300, a last press at 1000 and a new one at
                    // 1200, the gap is 200, so nothing happens.
                    if (currentTime - getLongState(lastKeyTime) < debounceMillis) {
                        return true
                    }
                    setLongState(lastKeyTime, currentTime)

                    setActiveRowIndex(activeRowIndex, getActiveRowIndex(activeRowIndex) + 1)
                    // This reads the index just written, so lastActiveIndex always matches the new
                    // active row.
                    setLastActiveIndex(lastActiveIndex, getActiveRowIndex(activeRowIndex))

                    // Any exception here, including an index past the end of focusRequesters,
                    // falls back to calling listState.K with the same index in a coroutine on
                    // scope.
                    runCatching {
                        focusRequesters[getActiveRowIndex(activeRowIndex)].f()
                    }.onFailure {
                        scope.launch {
                            listState.K(getActiveRowIndex(activeRowIndex))
                        }
                    }

                    // This grows the displayed rows by rowsToAdd, capped at allRows.size. With 10
                    // displayed rows, loadThreshold 3, rowsToAdd 5 and 12 rows in total, row 7
                    // passes 7 >= 7 and the count becomes min(15, 12) = 12. Once the cap is
                    // reached, later triggers write the same value again.
                    if (getActiveRowIndex(activeRowIndex) >= getDisplayedRowCount(displayedRowCount) - loadThreshold) {
                        val oldCount = getDisplayedRowCount(displayedRowCount)
                        setDisplayedRowCount(
                            displayedRowCount,
                            (getDisplayedRowCount(displayedRowCount) + rowsToAdd).coerceAtMost(allRows.size)
                        )
                        "Loading more rows: $oldCount -> ${getDisplayedRowCount(displayedRowCount)} (total: ${allRows.size}, activeRow: ${getActiveRowIndex(
                            activeRowIndex)})"
                    }
                    true
                }

                a_2.p(d_2.a(event), a_2.b.f()) -> {
                    // The debounce here comes before the row check, so a press on row 0 still
                    // refreshes lastKeyTime even though the row does not move.
                    if (currentTime - getLongState(lastKeyTime) < debounceMillis) {
                        return true
                    }
                    setLongState(lastKeyTime, currentTime)

                    // The guard keeps the active row from going below 0.
                    if (getActiveRowIndex(activeRowIndex) > 0) {
                        setActiveRowIndex(activeRowIndex, getActiveRowIndex(activeRowIndex) - 1)
                        setLastActiveIndex(lastActiveIndex, getActiveRowIndex(activeRowIndex))
                        runCatching {
                            focusRequesters[getActiveRowIndex(activeRowIndex)].f()
                        }.onFailure {
                            scope.launch {
                                listState.K(getActiveRowIndex(activeRowIndex))
                            }
                        }
                    }
                    true
                }

                // This key is consumed with no action.
                a_2.p(d_2.a(event), a_2.b.d()) -> true

                // The activity is finished only when context is a ComponentActivity. Otherwise
                // nothing happens, but the event is still consumed.
                a_2.p(d_2.a(event), a_2.b.a()) -> {
                    (context as? ComponentActivity)?.finish()
                    true
                }

                else -> true
            }
        }
        return true
    }
}
