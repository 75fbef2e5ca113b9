/*
 * Static Java-callable helpers that take a DrawableCallback and a Drawable. None of them forwards
 * anything to the callback.
 */
package drawable

import android.graphics.drawable.Drawable

/**
 * Default no-op handlers for the [DrawableCallback] methods.
 */
object DrawableNotifier {
    /**
     * The body is empty, so neither the callback nor the drawable is touched.
     */
    @JvmStatic
    fun showDrawable(callback: DrawableCallback, drawable: Drawable) {
    }

    @JvmStatic
    fun attachDrawable(callback: DrawableCallback, drawable: Drawable) {
    }

    @JvmStatic
    fun hideDrawable(callback: DrawableCallback, drawable: Drawable) {
    }
}
