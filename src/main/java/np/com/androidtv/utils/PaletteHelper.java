package np.com.androidtv.utils;

import android.graphics.Color;

import np.com.androidtv.ui.movie.PaletteColors;

public class PaletteHelper {
    /**
     * The first non-null of h(), g() and m() supplies all three colors. If all are null, the
     * colors are left as PaletteColors starts them.
     */
    public static PaletteColors buildPalette(h2.b_2 palette) {
        PaletteColors paletteColors = new PaletteColors();
        if (palette.h() != null) {
            paletteColors.setToolbarBackgroundColor(palette.h().e());
            paletteColors.setTextColor(palette.h().b());
            paletteColors.setTitleColor(palette.h().f());
        } else if (palette.g() != null) {
            paletteColors.setToolbarBackgroundColor(palette.g().e());
            paletteColors.setTextColor(palette.g().b());
            paletteColors.setTitleColor(palette.g().f());
        } else if (palette.m() != null) {
            paletteColors.setToolbarBackgroundColor(palette.m().e());
            paletteColors.setTextColor(palette.m().b());
            paletteColors.setTitleColor(palette.m().f());
        }
        // A background of 0 gets no status bar color.
        if (paletteColors.getToolbarBackgroundColor() != 0) {
            float[] hsv = new float[3];
            Color.colorToHSV(paletteColors.getToolbarBackgroundColor(), hsv);
            // Brightness drops by 20%, for example V 0.5 becomes 0.4. HSVToColor returns the
            // result fully opaque.
            hsv[2] *= 0.8f;
            paletteColors.setStatusBarColor(Color.HSVToColor(hsv));
        }

        return paletteColors;
    }
}
