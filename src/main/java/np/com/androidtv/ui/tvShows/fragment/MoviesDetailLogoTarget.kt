package np.com.androidtv.ui.tvShows.fragment

import B3.h_2
import C3.d_2
import android.graphics.Bitmap

class MoviesDetailLogoTarget(private val fragment: MoviesDetailFragment, width: Int, height: Int) : h_2<Bitmap>(width, height) {

    override fun e(resource: Bitmap, transition: d_2<in Bitmap>?) {
        // Throws if the fragment's backgroundManager is still null when the logo arrives.
        fragment.backgroundManager!!.setBitmap(resource)
    }
}
