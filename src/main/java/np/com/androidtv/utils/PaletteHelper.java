/*
 * Picks toolbar, text and title colors from an image Palette, then derives a darker status bar
 * color from the toolbar color. getPaletteColors does the work, and buildPalette forwards to it
 * unchanged.
 */
package np.com.androidtv.utils;

import android.graphics.Color;

import androidx.palette.graphics.Palette;

import np.com.androidtv.ui.movie.PaletteColors;

public class PaletteHelper {
    /**
     * The first non-null of the dark vibrant, dark muted and vibrant swatches supplies all three
     * colors. If all are null, the colors are left as PaletteColors starts them.
     */
    public static PaletteColors getPaletteColors(Palette palette) {
        PaletteColors paletteColors = new PaletteColors();
        if (palette.getDarkVibrantSwatch() != null) {
            paletteColors.setToolbarBackgroundColor(palette.getDarkVibrantSwatch().getRgb());
            paletteColors.setTextColor(palette.getDarkVibrantSwatch().getBodyTextColor());
            paletteColors.setTitleColor(palette.getDarkVibrantSwatch().getTitleTextColor());
        } else if (palette.getDarkMutedSwatch() != null) {
            paletteColors.setToolbarBackgroundColor(palette.getDarkMutedSwatch().getRgb());
            paletteColors.setTextColor(palette.getDarkMutedSwatch().getBodyTextColor());
            paletteColors.setTitleColor(palette.getDarkMutedSwatch().getTitleTextColor());
        } else if (palette.getVibrantSwatch() != null) {
            paletteColors.setToolbarBackgroundColor(palette.getVibrantSwatch().getRgb());
            paletteColors.setTextColor(palette.getVibrantSwatch().getBodyTextColor());
            paletteColors.setTitleColor(palette.getVibrantSwatch().getTitleTextColor());
        }
        // A toolbar color of 0 counts as unset, so the status bar color is left untouched.
        // Otherwise brightness drops to 80% with hue and saturation kept; for example, a value of
        // 0.5 becomes 0.4.
        if (paletteColors.getToolbarBackgroundColor() != 0) {
            float[] hsv = new float[3];
            Color.colorToHSV(paletteColors.getToolbarBackgroundColor(), hsv);
            hsv[2] *= 0.8f;
            paletteColors.setStatusBarColor(Color.HSVToColor(hsv));
        }

        return paletteColors;
    }

    /** The name MovieDetailFragment calls. */
    public static PaletteColors buildPalette(Palette palette) {
        return getPaletteColors(palette);
    }
}
