/*
 * Glide target that sends a bitmap loaded for a SubMainFragment either to palette extraction or
 * straight onto that fragment's background manager.
 */
package np.com.androidtv.ui.tvShows.fragment

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class BackgroundBitmapTarget(private val usePalette: Boolean, private val fragment: SubMainFragment) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (usePalette) {
            SubMainFragment.extractPaletteFor(fragment, resource)
        } else {
            // After the fragment's onDestroy the manager is null, and the bitmap is then dropped.
            SubMainFragment.getBackgroundManager(fragment)?.setBitmap(resource)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(placeholder: Drawable?) {
    }
}
