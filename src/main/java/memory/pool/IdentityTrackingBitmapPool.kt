package memory.pool

import android.graphics.Bitmap

import kotlin.math.ceil

import com.facebook.common.internal.Sets

/**
 * Simple [BitmapPool] that tracks the [Bitmap] identities
 */


class IdentityTrackingBitmapPool : BitmapPool {

    private val liveBitmaps: MutableSet<Bitmap> = Sets.newIdentityHashSet()

    /**
     * Allocates a new bitmap for the given size and tracks it
     */
    override fun get(size: Int): Bitmap {
        // One column of ceil(size / 2) two-byte pixels, so at least size bytes.
        val bitmap =  Bitmap.createBitmap(1, ceil(size / 2.0).toInt(), Bitmap.Config.RGB_565)
        liveBitmaps.add(bitmap)
        return bitmap
    }

    /**
     * Stops tracking the value and recycles it
     */
    override fun release(value: Bitmap) {
        // Untracked bitmaps are still recycled; removing an absent one does nothing.
        liveBitmaps.remove(value)

        value.recycle()
    }

}
