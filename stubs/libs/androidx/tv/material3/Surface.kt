// Stand-in for androidx.tv:tv-material (not served): the non-clickable Surface and its colours,
// handing on to compose material3's Surface.
package androidx.tv.material3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

@Immutable
class SurfaceColors internal constructor(val containerColor: Color, val contentColor: Color)

object SurfaceDefaults {
    @Composable
    fun colors(
        containerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
        contentColor: Color = androidx.compose.material3.contentColorFor(containerColor)
    ) = SurfaceColors(containerColor, contentColor)
}

/** A Surface that takes no focus or clicks: its colours, shape and content. */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    colors: SurfaceColors = SurfaceDefaults.colors(),
    content: @Composable BoxScope.() -> Unit
) = androidx.compose.material3.Surface(
    modifier = modifier,
    shape = shape,
    color = colors.containerColor,
    contentColor = colors.contentColor
) {
    Box(propagateMinConstraints = true) { content() }
}
