package app.image.request

import android.graphics.drawable.Drawable
import drawable.DrawableCallback

// Target that also exposes the drawable it currently shows
interface ImageTarget : DrawableCallback {
    /**
     * May return null; the value is passed as-is into FadeDrawable.
     */
    fun getDrawable(): Drawable?
}
