package np.com.androidtv.ui.tvShows.fragment

import B3.c_2
import C3.d_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class BackgroundBitmapTarget(private val usePalette: Boolean, private val fragment: SubMainFragment) : c_2<Bitmap>() {

    override fun e(resource: Bitmap, transition: d_2<in Bitmap>?) {
        // Palette mode sets only a colour from the bitmap. Otherwise the bitmap itself is set, and
        // that is skipped once the manager is null.
        if (usePalette) {
            SubMainFragment.extractPaletteFor(fragment, resource)
        } else {
            SubMainFragment.getBackgroundManager(fragment)?.setBitmap(resource)
        }
    }

    override fun i(placeholder: Drawable?) {
    }

    override fun l(placeholder: Drawable?) {
    }
}
