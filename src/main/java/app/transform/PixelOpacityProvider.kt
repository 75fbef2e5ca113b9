/*
 * A fun interface, so a lambda can supply it; it maps a Canvas to a Coil PixelOpacity value.
 */
package app.transform

import android.graphics.Canvas
import coil.transform.PixelOpacity

fun interface PixelOpacityProvider {
    fun opacityFor(canvas: Canvas): PixelOpacity
}
