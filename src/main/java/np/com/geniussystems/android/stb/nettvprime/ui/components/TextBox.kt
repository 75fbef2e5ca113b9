/*
 * Shows a small light-gray label in one of two box styles chosen by SquaredBoxType. Filled wraps
 * the text in a solid TextBoxColor background with rounded corners and sizes itself to the text.
 * Bordered stretches to full width with a thin gray rounded outline and no fill. In both styles
 * the text is centered. Font size, padding and corner radii scale with the device's dimensions.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import np.com.geniussystems.android.stb.nettvprime.utils.scalarDpBasedOnDeviceHeight
import np.com.geniussystems.android.stb.nettvprime.utils.scalarDpBasedOnDeviceWidth
import np.com.geniussystems.android.stb.nettvprime.utils.scalarSpBasedOnDeviceWidth
import theme.TextBoxColor
import theme.appTypography

@Composable
fun textBox(
    boxType: SquaredBoxType,
    text: String
){
    Box(
        modifier = when (boxType) {
            // The border shares the background's color and 4-scaled-dp radius, so it never shows
            // as a separate outline.
            SquaredBoxType.Filled ->
                Modifier
                    .border(
                        width = 0.dp,
                        color = TextBoxColor,
                        shape = RoundedCornerShape(4.scalarDpBasedOnDeviceWidth())
                    )
                    .background(
                        color = TextBoxColor,
                        shape = RoundedCornerShape(4.scalarDpBasedOnDeviceWidth())
                    )

            // This is the only style that fills the available width, and its one-dp gray outline
            // is the only visible edge since there is no background.
            SquaredBoxType.Bordered ->
                Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = Color.Gray,
                        shape = RoundedCornerShape(4.scalarDpBasedOnDeviceWidth())
                    )


        },
        contentAlignment = Alignment.Center
    ){
        // The font is 8 sp scaled by device width. Horizontal padding scales by width and vertical
        // padding by height, so spacing can differ on screens with other proportions.
        Text(
            text = text,
            style = appTypography().labelSmall.copy(color = Color.LightGray, fontSize = 8f.scalarSpBasedOnDeviceWidth()),
            modifier = Modifier.padding(horizontal = 4.scalarDpBasedOnDeviceWidth(), vertical = 4.scalarDpBasedOnDeviceHeight())
        )
    }
}
