/*
 * Pairs a cacheKey string with a suspending transform from an input Bitmap and a Coil Size to a
 * Bitmap.
 */
package app.transform

import coil.size.Size
import android.graphics.Bitmap

interface BitmapTransformation {

    val cacheKey: String

    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
