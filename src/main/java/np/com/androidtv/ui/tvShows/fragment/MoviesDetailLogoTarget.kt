/*
 * Fixed-size Glide target that puts the loaded bitmap on the detail fragment's background. The
 * fragment's background manager must already be set, or the call throws.
 */
package np.com.androidtv.ui.tvShows.fragment

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap

class MoviesDetailLogoTarget(private val fragment: MoviesDetailFragment, width: Int, height: Int) : SimpleTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.backgroundManager!!.setBitmap(resource)
    }
}
