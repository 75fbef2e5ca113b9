package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Renders a [Row] of items separated by a specified [androidx.compose.runtime.Composable].
 *
 * @param items The composables to be displayed in the row.
 * @param separatorItem The composable to be displayed as the separator between items.
 * @param modifier The modifier to be applied to the row.
 */
@Composable
fun SeparatedRow(
    modifier: Modifier = Modifier,
    items: List<@Composable () -> Unit>,
    separatorItem: @Composable () -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        items.forEachIndexed { index, itemComposable ->
            itemComposable.invoke()
            // Separators go only between items, so n items get n - 1 separators. An empty or
            // single-item list gets none.
            if (index < items.size - 1) separatorItem.invoke()
        }
    }
}
