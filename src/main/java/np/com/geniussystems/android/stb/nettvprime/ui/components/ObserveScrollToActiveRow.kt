/*
 * Brings the active row of a lazy list into view: each row passes its own index, and only the row
 * whose index equals a non-negative activeRowIndex checks how much of it shows and, if too little,
 * animates the list so that row sits at the top edge.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ObserveScrollToActiveRow(
    index: Int,
    activeRowIndex: Int,
    listState: LazyListState
) {
    LaunchedEffect(index, activeRowIndex) {
        if (index == activeRowIndex && activeRowIndex >= 0) {
            if (!isRowVisible(listState, activeRowIndex)) {
                listState.animateScrollToItem(activeRowIndex, scrollOffset = 0)
            }
        }
    }
}

// A row counts as visible when at least three quarters of it lie inside the viewport.
private fun isRowVisible(listState: LazyListState, index: Int): Boolean {
    val layoutInfo = listState.layoutInfo
    val visibleItem = layoutInfo.visibleItemsInfo.find { it.index == index }
    if (visibleItem == null || visibleItem.size <= 0) return false

    val itemStart = visibleItem.offset
    val itemEnd = visibleItem.offset + visibleItem.size
    val viewportStart = layoutInfo.viewportStartOffset
    val viewportEnd = layoutInfo.viewportEndOffset

    val visiblePortion = minOf(itemEnd, viewportEnd) - maxOf(itemStart, viewportStart)
    // Integer math: a 100px row at offset -30 in a 0..500 viewport shows 70px, under the 75px
    // threshold, so it scrolls; the floor of 1 stops a 1px row passing with nothing shown.
    return visiblePortion.coerceAtLeast(0) >= (visibleItem.size * 3 / 4).coerceAtLeast(1)
}
