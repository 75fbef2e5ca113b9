/*
 * Supplies ready-made composable item bodies for a lazy list on the purchase history screen: a
 * loading card, shimmer placeholders and a title row. The card and shimmer bodies share one size,
 * full width by 140 scaled dp with a 12 scaled dp corner, so a placeholder and the loading card
 * take the same space.
 */
package np.com.geniussystems.stb.account.ui.screen.purchase_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dimens.scaledDp
import np.com.geniussystems.stb.account.ui.component.LoadingIndicator
import np.com.geniussystems.stb.account.ui.component.ShimmerEffect
import theme.cornerShape

internal object PurchaseHistorySingletons {
    // Loading card with a centered indicator
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaledDp(140))
                .background(
                    color = Color.DarkGray,
                    shape = cornerShape(scaledDp(12))
                ),
            contentAlignment = Alignment.Center
        ) {
            LoadingIndicator(
                modifier = Modifier.size(scaledDp(40))
            )
        }
    }

    /**
     * Same shimmer as lambda_4, but with no item index, for single-item slots.
     */
    val lambda_2: @Composable LazyItemScope.() -> Unit = {
        ShimmerEffect(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaledDp(140)),
            shape = cornerShape(scaledDp(12))
        )
    }

    /**
     * The title text is a fixed literal, not a string resource.
     */
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        TitleBar(
            title = "purchase history"
        )
    }

    /**
     * The Int is the item index from a counted items slot; it is ignored, so every index renders
     * the same shimmer.
     */
    val lambda_4: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        ShimmerEffect(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaledDp(140)),
            shape = cornerShape(scaledDp(12))
        )
    }
}
