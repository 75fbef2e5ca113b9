/*
 * Re-exports PackagesGridItemLambda as an object property holding the composable drawn for each
 * lazy grid item.
 */
package np.com.geniussystems.stb.account.ui.screen.stb_packages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object PackagesGridComposables {
    val itemLambda: @Composable LazyItemScope.() -> Unit = PackagesGridItemLambda
}
