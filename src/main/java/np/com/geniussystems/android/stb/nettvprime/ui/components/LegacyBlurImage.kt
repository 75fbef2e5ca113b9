package np.com.geniussystems.android.stb.nettvprime.ui.components

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

/**
 * A composable that displays a blurred image using the deprecated [RenderScript] framework.
 *
 * @param bitmap The bitmap to blur and display. A copy of it is blurred, once per bitmap and
 * radius; the bitmap itself is left as it is.
 * @param radius The blur radius.
 * @param modifier The modifier to be applied to the layout of the image.
 *
 * @suppress
 */
@Suppress("DEPRECATION")
@Composable
fun LegacyBlurImage(bitmap: Bitmap, radius: Float, modifier: Modifier = Modifier.fillMaxSize()) {
    val context = LocalContext.current
    val blurred = remember(bitmap, radius) {
        val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        val renderScript = RenderScript.create(context)
        // The allocation wraps the copy's pixels as the blur input; the output allocation's
        // result is copied back into the copy.
        val allocation = Allocation.createFromBitmap(renderScript, copy)
        val output = Allocation.createTyped(renderScript, allocation.type)
        val script = ScriptIntrinsicBlur.create(renderScript, allocation.element)
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; values outside that range throw.
        script.setRadius(radius)
        script.setInput(allocation)
        script.forEach(output)
        output.copyTo(copy)
        // Destroyed only after copyTo, so the blurred pixels are already back in the copy.
        renderScript.destroy()
        copy
    }
    BlurImage(blurred, modifier)
}

@Composable
fun BlurImage(bitmap: Bitmap, modifier: Modifier) {
    Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = modifier, contentScale = ContentScale.Fit)
}
