package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * ## 1. What is this?
 * A horizontal gray dot separator for info rows.
 *
 * ## 2. Why do we use this?
 * - Provides a lightweight visual token to separate items in a horizontal info row.
 *
 * ## 3. Edge Cases
 * - The dot is a tiny fixed-size Box with equal spacing on both sides.
 * - The dot color comes from AppColors.
 */
@Composable
fun DotSeparator(
    width: Dp
) {

    // Gray dot with spacing on both sides
    Row {

        // Spacing before dot
        Spacer(Modifier.width(width))

        // Tiny round gray dot
        Box(
            modifier = Modifier
                .size(4.dp)
                .clip(CircleShape)
                .background(AppColors.gray)
        )

        // Spacing after dot
        Spacer(Modifier.width(width))


    }

}
