package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import dimens.scaledWidth

/**
 * A border drawn over the focused card of a row, at the card's position and size in pixels
 * relative to the row. The channel screen reports no positions, so it draws none.
 */
@Composable
fun FocusHighlight(
    x: Int,
    y: Int,
    width: Int,
    height: Int,
    visible: Boolean,
    inChannelScreen: Boolean
) {
    if (!visible || inChannelScreen || width <= 0 || height <= 0) return
    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .offset { IntOffset(x, y) }
            .size(with(density) { width.toDp() }, with(density) { height.toDp() })
            .border(scaledWidth(2), Color.White, RoundedCornerShape(scaledWidth(16)))
    )
}
