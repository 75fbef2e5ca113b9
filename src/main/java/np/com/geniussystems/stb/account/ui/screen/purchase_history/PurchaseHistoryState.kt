/*
 * The three states of the purchase history screen; only Done carries the purchases to show, while
 * Error and Loading hold no data.
 */
package np.com.geniussystems.stb.account.ui.screen.purchase_history

import np.com.geniussystems.stb.account.model.PurchaseInfo

sealed class PurchaseHistoryState {
    data class Done(
        val purchaseHistoryList: List<PurchaseInfo>
    ) : PurchaseHistoryState()

    data object Error : PurchaseHistoryState()
    data object Loading : PurchaseHistoryState()
}
