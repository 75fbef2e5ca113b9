/*
 * Adds category rows to the fragment after a one-second wait, then resets focus.
 */
package np.com.androidtv.ui.update

import kotlinx.coroutines.delay
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Categories

internal class DisplayAppListTask(
    private val rows: List<Categories>?,
    private val fragment: NewDesignFragment,
) {
    suspend fun execute(): Unit {
        delay(1_000)
        if (rows != null) {
            fragment.addCategories(rows)
        }
        // Focus is reset even when rows is null and nothing was added.
        fragment.resetFocus()
        return Unit
    }
}
