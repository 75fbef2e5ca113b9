/*
 * Shows a content rating inside a bordered square box, or a shimmer of the same scaled 20 by 30
 * size while loading. Because both branches use one footprint, the layout does not shift when
 * loading ends.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import np.com.geniussystems.android.stb.nettvprime.ui.components.SquaredBoxType
import np.com.geniussystems.android.stb.nettvprime.ui.components.shimmerEffect
import np.com.geniussystems.android.stb.nettvprime.ui.components.textBox
import dimens.scaledHeightDp
import dimens.scaledWidthDp

@Composable
fun FeaturedContentRated(
    rated: String,
    isLoading: Boolean = false,
) {
    when (isLoading) {
        // REAL RATED
        false -> {
            Box(
                modifier = Modifier
                    .height(scaledHeightDp(20))
                    .width(scaledWidthDp(30))
            ) {
                textBox(
                    boxType = SquaredBoxType.Bordered,
                    text = if (rated.endsWith("+")) rated else "$rated+",
                )
            }
        }
        // The shimmer's height and width repeat the Box dimensions above.
        true -> {
            // LOADING SHIMMER
            shimmerEffect(
                modifier = Modifier
                    .height(scaledHeightDp(20))
                    .width(scaledWidthDp(30)),
                shape = RoundedCornerShape(12.dp)
            )
        }
    }
}
