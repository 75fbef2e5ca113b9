/*
 * A callback contract notified with a Drawable when it is shown, hidden or updated.
 */
package drawable

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun onShow(drawable: Drawable)

    fun onHide(drawable: Drawable)

    fun onUpdate(drawable: Drawable)
}
