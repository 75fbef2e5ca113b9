package np.com.geniussystems.stb.account.ui.component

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

@Composable
fun BlurImage(bitmap : Bitmap, modifier: Modifier){

    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * Blurs a copy of the given bitmap once per bitmap and radius, and draws the copy; the caller's
 * bitmap is left as it is.
 */
@Composable
fun LegacyBlurImage(bitmap: Bitmap, radius: Float, modifier: Modifier = Modifier.fillMaxSize()){

    val context = LocalContext.current
    val blurred = remember(bitmap, radius) {
        val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(context)
        // The blur is written into a second allocation and then into the copy
        val input = Allocation.createFromBitmap(rs, copy)
        val output = Allocation.createTyped(rs, input.type)
        val script = ScriptIntrinsicBlur.create(rs, input.element)

        // ScriptIntrinsicBlur accepts radii above 0 up to 25; other values throw.
        script.setRadius(radius)
        script.setInput(input)
        script.forEach(output)

        output.copyTo(copy)
        // Released only after copyTo has moved the result into the copy.
        rs.destroy()
        copy
    }


    BlurImage(blurred, modifier)
}
