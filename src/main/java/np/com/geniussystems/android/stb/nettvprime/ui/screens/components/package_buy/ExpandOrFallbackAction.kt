package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ExpandOrFallbackAction(
    private val expandedStates: SnapshotStateList<Boolean>,
    private val index: Int,
    private val onBackPressed: () -> Unit
) : () -> Unit {

    fun runIfCollapsed() {
        // Back on an expanded item is swallowed without change; only a collapsed item passes it to
        // onBackPressed.
        if (expandedStates[index]) {
            // Nothing is done while the item is expanded
            expandedStates[index]
        } else {
            // Run the provided onBackPressed action if the item is not expanded
            onBackPressed()
        }
    }

    override fun invoke() {
        runIfCollapsed()
    }
}
