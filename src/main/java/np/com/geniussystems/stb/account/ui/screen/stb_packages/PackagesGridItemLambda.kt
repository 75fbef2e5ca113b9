package np.com.geniussystems.stb.account.ui.screen.stb_packages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import np.com.geniussystems.stb.account.ui.screen.purchase_history.PurchaseHistoryScreen

/**
 * Every grid item renders PurchaseHistoryScreen with the "packages" argument.
 */
val PackagesGridItemLambda: @Composable LazyItemScope.() -> Unit = {
    PurchaseHistoryScreen("packages")
}
