package memory.pool

import android.graphics.Bitmap

import pooling.Pool

/**
 * Fixes Pool to Bitmap values; adds no members of its own.
 */
interface BitmapPool : Pool<Bitmap>
