/*
 * A Glide bitmap transformation that turns a source image into a half-size, lightened, blurred
 * bitmap. transform takes an ARGB_8888 bitmap from the pool at half the source size.
 * blurWithOverlay draws the source into it at half scale and paints translucent white over it.
 * blurBitmap then blurs that bitmap in place with RenderScript. updateDiskCacheKey writes a fixed
 * key, so the cache keys of all instances are the same.
 */
package np.com.androidtv.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class BlurTransformation(private val mContext: Context) : BitmapTransformation() {

    @Throws(RSRuntimeException::class)
    private fun blurBitmap(context: Context, bitmap: Bitmap): Bitmap {
        var rsContext: RenderScript? = null
        var inAlloc: Allocation? = null
        var outAlloc: Allocation? = null
        var scriptIntrinsicBlur: ScriptIntrinsicBlur? = null
        try {
            rsContext = RenderScript.create(context)
            rsContext.messageHandler = RenderScript.RSMessageHandler()
            inAlloc = Allocation.createFromBitmap(
                rsContext,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            outAlloc = Allocation.createTyped(rsContext, inAlloc.type)
            // U8_4 is four unsigned bytes per pixel, which matches the ARGB_8888 bitmap that
            // transform supplies.
            scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext))
            scriptIntrinsicBlur.setInput(inAlloc)
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            scriptIntrinsicBlur.setRadius(25.0f)
            scriptIntrinsicBlur.forEach(outAlloc)
            outAlloc.copyTo(
                bitmap
            )
        } finally {
            rsContext?.destroy()
            inAlloc?.destroy()
            outAlloc?.destroy()
            scriptIntrinsicBlur?.destroy()
        }
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key does not include the context or the overlay color.
        messageDigest.update("blur transformation".toByteArray(Charsets.UTF_8))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        // The size comes only from the source; outWidth and outHeight are not used. For example,
        // 1920x1080 gives 960x540, and toInt truncates, so an odd width of 101 gives 50.
        val width = (toTransform.width * 0.5f).toInt()
        val height = (toTransform.height * 0.5f).toInt()
        val blured = pool[width, height, Bitmap.Config.ARGB_8888]
        return BitmapResource
            .obtain(
                blurWithOverlay(
                    mContext,
                    toTransform,
                    blured, Color.argb(90, 255, 255, 255)
                ),
                pool
            )
            ?.get()
    }

    /**
     * Draw [toBlur] at half scale into [bitmap], fill it with a [color]
     * overlay and blur the result using RenderScript.
     *
     * @param context A context used to instantiate the RenderScript instance
     * @param toBlur Source image; when null, [bitmap] is returned unchanged
     * @param bitmap Destination image of the scaling and blur operations
     * @param color A color drawn over the scaled image
     * @return Modified [bitmap]
     */
    @Synchronized
    fun blurWithOverlay(context: Context, toBlur: Bitmap?, bitmap: Bitmap, color: Int): Bitmap {

        if (toBlur == null) return bitmap
        val canvas = Canvas(bitmap)
        // Halving the canvas scale makes the full-size source cover the half-size destination, so
        // a 1920x1080 source fills a 960x540 bitmap.
        canvas.scale(0.5f, 0.5f)
        val paint = Paint()
        // Filtering smooths the downscaled pixels before they are blurred.
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toBlur, 0f, 0f, paint)
        // With the color from transform, white at alpha 90 of 255 is blended over the image, which
        // lightens it before the blur.
        canvas.drawColor(color)
        var blured = bitmap
        // If RenderScript fails, the scaled and tinted bitmap is returned without blur.
        try {
            blured = blurBitmap(context, bitmap)
        } catch (e: RSRuntimeException) {
            e.printStackTrace()
        }

        return blured
    }

}
