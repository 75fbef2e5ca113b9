/*
 * Turns each emitted purchase list into a new list of FocusRequesters, one per item, and stores it
 * on the view model, replacing the old list; an empty list gives none.
 */
package np.com.geniussystems.stb.account.ui.screen.purchase_history

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.flow.FlowCollector
import np.com.geniussystems.stb.account.model.PurchaseInfo

class PurchaseListCollector(
    private val model: PurchaseHistoryViewModel,
) : FlowCollector<List<PurchaseInfo>> {
    override suspend fun emit(value: List<PurchaseInfo>) {
        val lst = ArrayList<FocusRequester>()

        // One FocusRequester per purchase item.
        repeat(value.size) {
            lst.add(FocusRequester())
        }

        model.focusRequesters.value = lst
    }
}
