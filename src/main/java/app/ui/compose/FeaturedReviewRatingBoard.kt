/*
 * Lays out a row with a scaled bottom padding of 8 and vertically centred children. Its only child
 * is an 8-unit horizontal spacer, so it reserves space but draws nothing visible.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import dimens.scaledHeightDp
import dimens.scaledWidthDp

@Composable
fun FeaturedReviewRatingBoard() {
    Row(
        modifier = Modifier.padding(bottom = scaledHeightDp(8)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(scaledWidthDp(8)))
    }
}
