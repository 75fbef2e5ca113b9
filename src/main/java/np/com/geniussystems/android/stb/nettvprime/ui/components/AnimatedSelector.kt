/*
 * Draws a rounded outline box whose position and size come in pixels. The pixel offset is applied
 * directly when the box is placed. The pixel width and height are first turned into dp through the
 * current screen density, so the box covers the same pixels the caller measured.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import np.com.geniussystems.android.stb.nettvprime.utils.scalarDpBasedOnDeviceWidth
import theme.SelectorBorderColor

// All four values are in pixels.
@Composable
fun AnimatedSelector(
    offsetX: Int,
    offsetY: Int,
    selectorWidth: Int,
    selectorHeight: Int,
    showSelector: Boolean,
    isChannel: Boolean = false
) {

    // Nothing is drawn when the selector is hidden or when either size is zero or negative.
    if (showSelector && selectorWidth > 0 && selectorHeight > 0) {
        val density = LocalDensity.current
        // toDp divides by density, so 300 px at density 2.0 gives 150 dp, which width() turns back
        // into 300 px.
        val w = with(density) { selectorWidth.toDp() }
        val h = with(density) { selectorHeight.toDp() }
        Box(
            modifier = Modifier
                .offset {
                    // The lambda form of offset takes raw pixels, so no dp conversion is needed
                    // here. The border's corner radius is 8 scaled dp for channels and 16
                    // otherwise.
                    IntOffset(
                        x = offsetX,
                        y = offsetY
                    )
                }
                .width(w)
                .height(h)
                .border(2.scalarDpBasedOnDeviceWidth(), SelectorBorderColor, RoundedCornerShape(if(isChannel) 8.scalarDpBasedOnDeviceWidth() else 16.scalarDpBasedOnDeviceWidth()))
        )
    }
}
