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

// width and height give the selector's position in pixels, paddingStart and paddingTop its size in pixels
@Composable
fun AnimatedSelector(
    width: Int,
    height: Int,
    paddingStart: Int,
    paddingTop: Int,
    showSelector: Boolean,
    isChannel: Boolean = false
) {

    // Nothing is drawn unless both size values are positive, so a selector that has not been
    // measured yet stays hidden.
    if (showSelector && paddingStart > 0 && paddingTop > 0) {
        val density = LocalDensity.current
        // width() and height() take dp, so the pixel sizes are converted with the current density.
        val w = with(density) { paddingStart.toDp() }
        val h = with(density) { paddingTop.toDp() }
        Box(
            modifier = Modifier
                .offset {
                    // The lambda form of offset takes pixels directly and applies them at
                    // placement, so no dp conversion is needed.
                    IntOffset(
                        x = width,
                        y = height
                    )
                }
                .width(w)
                .height(h)
                .border(2.scalarDpBasedOnDeviceWidth(), SelectorBorderColor, RoundedCornerShape(if(isChannel) 8.scalarDpBasedOnDeviceWidth() else 16.scalarDpBasedOnDeviceWidth()))
        )
    }
}
