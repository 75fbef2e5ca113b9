/*
 * Shows either a loading placeholder or the title text, chosen by isLoading alone. A title passed
 * while loading is therefore not shown.
 */
package featured

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import dimens.scaledHeightDp
import np.com.geniussystems.android.stb.nettvprime.ui.components.shimmerEffect
import theme.appTypography

/** The featured item's title on one line; a shimmer bar while it loads. */
@Composable
fun FeaturedContentTitle(title: String?, isLoading: Boolean = false) {
    if (isLoading) {
        // The bar's height scales with the screen height ratio, while its corner radius stays a
        // fixed 12 dp.
        shimmerEffect(
            modifier = Modifier.height(scaledHeightDp(24)).fillMaxWidth(),
            shape = RoundedCornerShape(12.dp)
        )
    } else {
        // A null title becomes an empty string, so the Text still takes one line. A title too long
        // for that line ends in an ellipsis.
        Text(
            text = title.orEmpty(),
            style = appTypography().titleLarge.copy(fontWeight = FontWeight.Bold),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
