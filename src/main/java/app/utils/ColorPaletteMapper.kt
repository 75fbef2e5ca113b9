/*
 * Builds toolbar, text and title colors from a Palette and keeps the PaletteColors defaults when
 * the palette or all three swatches are null. The first three colors come from a single swatch,
 * and the status bar color is then a darker version of the toolbar color.
 */
package app.utils

import android.graphics.Color
import androidx.palette.graphics.Palette
import np.com.geniussystems.tv.service.purchaselib.utils.PaletteColors

object ColorPaletteMapper {

    fun buildPalette(palette: Palette?): PaletteColors {
        val colors = PaletteColors()


        // The first non-null of the dark vibrant, dark muted and vibrant swatches wins; a null palette or all-null entries leave the
        // defaults.
        when {
            palette?.darkVibrantSwatch != null -> {
                colors.toolbarBackgroundColor = palette.darkVibrantSwatch!!.rgb
                colors.textColor = palette.darkVibrantSwatch!!.bodyTextColor
                colors.titleColor = palette.darkVibrantSwatch!!.titleTextColor
            }
            palette?.darkMutedSwatch != null -> {
                colors.toolbarBackgroundColor = palette.darkMutedSwatch!!.rgb
                colors.textColor = palette.darkMutedSwatch!!.bodyTextColor
                colors.titleColor = palette.darkMutedSwatch!!.titleTextColor
            }
            palette?.vibrantSwatch != null -> {
                colors.toolbarBackgroundColor = palette.vibrantSwatch!!.rgb
                colors.textColor = palette.vibrantSwatch!!.bodyTextColor
                colors.titleColor = palette.vibrantSwatch!!.titleTextColor
            }
            else -> {}
        }

        // This runs only when the toolbar color is a nonzero int. Scaling V by 0.8 keeps hue and
        // saturation, so a value of 1.0 becomes 0.8. HSVToColor returns a fully opaque color, so
        // any alpha in the toolbar color is dropped.
        if (colors.toolbarBackgroundColor != 0) {
            val hsv = FloatArray(3)
            Color.colorToHSV(colors.toolbarBackgroundColor, hsv)
            hsv[2] *= 0.8f // 80% brightness
            colors.statusBarColor = Color.HSVToColor(hsv)
        }

        return colors
    }
}
