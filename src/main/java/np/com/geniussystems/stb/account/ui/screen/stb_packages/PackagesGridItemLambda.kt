package np.com.geniussystems.stb.account.ui.screen.stb_packages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import np.com.geniussystems.stb.account.ui.screen.purchase_history.NotFound

/**
 * Every grid item renders the "No packages found." message.
 */
val PackagesGridItemLambda: @Composable LazyItemScope.() -> Unit = {
    NotFound("packages")
}
