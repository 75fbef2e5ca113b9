package app.utils

import android.graphics.Color
import h2.b_2
import np.com.geniussystems.tv.service.purchaselib.utils.PaletteColors

object ColorPaletteMapper {

    fun buildPalette(palette: b_2?): PaletteColors {
        val colors = PaletteColors()


        // The first non-null of h, g, m wins; a null palette or all-null entries leave the
        // defaults.
        when {
            palette?.h() != null -> {
                colors.toolbarBackgroundColor = palette.h()!!.e()
                colors.textColor = palette.h()!!.b()
                colors.titleColor = palette.h()!!.f()
            }
            palette?.g() != null -> {
                colors.toolbarBackgroundColor = palette.g()!!.e()
                colors.textColor = palette.g()!!.b()
                colors.titleColor = palette.g()!!.f()
            }
            palette?.m() != null -> {
                colors.toolbarBackgroundColor = palette.m()!!.e()
                colors.textColor = palette.m()!!.b()
                colors.titleColor = palette.m()!!.f()
            }
            else -> {}
        }

        // Status bar color is set only for a nonzero toolbar color, e.g. brightness 1.0 becomes
        // 0.8 with hue and saturation unchanged.
        if (colors.toolbarBackgroundColor != 0) {
            val hsv = FloatArray(3)
            Color.colorToHSV(colors.toolbarBackgroundColor, hsv)
            hsv[2] *= 0.8f // 80% brightness
            colors.statusBarColor = Color.HSVToColor(hsv)
        }

        return colors
    }
}
