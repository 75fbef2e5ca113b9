/*
 * Glide callback that decides when the overlay popup is revealed. Both outcomes end in the
 * service's showPopupLayout. On failure it first gives the popup the same layout as the no-image
 * case: the image area is collapsed and the wider margins are applied.
 */
package np.com.geniussystems.lib.systemstats.service.globalMessaging

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// Shows the popup once the image has loaded, or without the image if loading fails.
class OverlayImageListener(
private val imageContainer: FrameLayout?,
private val service: PopupOverlayService,
private val imageView: ImageView?,
private val marginLayout: FrameLayout?
) : RequestListener<Drawable> {

override fun onResourceReady(
e: Drawable,
model: Any,
target: Target<Drawable>?,
dataSource: DataSource,
isFirstResource: Boolean
): Boolean {
service.showPopupLayout()
// Returning false leaves Glide to place the drawable into the target itself.
return false
}

override fun onLoadFailed(
e: GlideException?,
model: Any?,
target: Target<Drawable>,
isFirstResource: Boolean
): Boolean {
imageContainer?.visibility = View.GONE
imageView?.let { Glide.with(service.applicationContext).clear(it) }
// These are 200 dp horizontal and 86 dp vertical margins, the same values PopupOverlayService
// applies when no image URL is given.
marginLayout?.let { service.applyMarginsDp(it, 200, 86) }
service.showPopupLayout()
return false
}
}
