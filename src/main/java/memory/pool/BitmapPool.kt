/*
 * Fresco object pool specialized to Android Bitmap values.
 */
package memory.pool

import android.graphics.Bitmap

import com.facebook.common.memory.Pool

interface BitmapPool : Pool<Bitmap>
