package memory.pool

import android.graphics.Bitmap

import kotlin.math.ceil

/**
 * Simple [BitmapPool] that does not pool anything.
 * Always creates new bitmaps and recycles as expected
 */


class NoReuseBitmapPool : BitmapPool {
    /**
     * Allocates a new bitmap for the given size
     */
    override fun get(size: Int): Bitmap {
        // RGB_565 uses two bytes per pixel, so size 5 gives 3 pixels, 6 bytes; size 0 throws.
        return Bitmap.createBitmap(1, ceil(size / 2.0).toInt(), Bitmap.Config.RGB_565)
    }

    /**
     * Recycles the value
     */
    override fun release(value: Bitmap) {
        value.recycle()
    }

}
