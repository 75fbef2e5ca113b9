/*
 * Turns design-space sizes into Dp and TextUnit values for the running screen. Two ratios, read
 * fresh from the system display metrics on every access, compare the screen's size in dp with the
 * design size. Apart from screenWidth, every public function, extension, property and object
 * method here delegates to scaledWidthDp, scaledHeightDp or scaledSp. The many names are aliases
 * of those three conversions.
 */
package dimens

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes in the TV screens are given for a 960 x 540 dp design (a 1920 x 1080 screen at density 2)
 * and scale with the screen the app runs on: widths with its width, heights with its height, text
 * and square sizes with its width.
 */
private const val DESIGN_WIDTH_DP = 960f
private const val DESIGN_HEIGHT_DP = 540f

/**
 * Screen width in dp divided by the design width. For example, a 1280 x 720 pixel screen at
 * density 1.5 is 853.3 dp wide, which gives 853.3 / 960 ≈ 0.889.
 */
private val widthRatio: Float
    get() = Resources.getSystem().displayMetrics.let { it.widthPixels / it.density } / DESIGN_WIDTH_DP

/**
 * Same idea for height: on that screen 480 dp / 540 ≈ 0.889. Widths and heights therefore scale
 * alike only when the screen's aspect ratio is 16:9.
 */
private val heightRatio: Float
    get() = Resources.getSystem().displayMetrics.let { it.heightPixels / it.density } / DESIGN_HEIGHT_DP

fun scaledWidthDp(value: Number): Dp = (value.toFloat() * widthRatio).dp

fun scaledHeightDp(value: Number): Dp = (value.toFloat() * heightRatio).dp

fun scaledDp(value: Number): Dp = scaledWidthDp(value)

/**
 * Text scales by the width ratio only; for example, 16 on the 0.889 screen gives about 14.2 sp.
 * Because the result is in sp, the user's font scale still applies on top.
 */
fun scaledSp(value: Number): TextUnit = (value.toFloat() * widthRatio).sp

/**
 * Without the JvmName, this extension would compile to the same JVM signature as the top-level
 * function of the same name taking a Number, and the two would clash.
 */
@JvmName("scaledWidthDpOfNumber")
fun Number.scaledWidthDp(): Dp = scaledWidthDp(this)

@JvmName("scaledHeightDpOfNumber")
fun Number.scaledHeightDp(): Dp = scaledHeightDp(this)

@JvmName("scaledDpOfNumber")
fun Number.scaledDp(): Dp = scaledDp(this)

@JvmName("scaledSpOfNumber")
fun Number.scaledSp(): TextUnit = scaledSp(this)

fun scaledWidth(value: Number): Dp = scaledWidthDp(value)

fun scaledHeight(value: Number): Dp = scaledHeightDp(value)

@JvmName("scaledWidthOfNumber")
fun Number.scaledWidth(): Dp = scaledWidthDp(this)

@JvmName("scaledHeightOfNumber")
fun Number.scaledHeight(): Dp = scaledHeightDp(this)

@JvmName("scaledValueOfNumber")
fun Number.scaledValue(): Dp = scaledDp(this)

@JvmName("adjustedWidthOfNumber")
fun Number.adjustedWidth(): Dp = scaledWidthDp(this)

@JvmName("scaleFontSizeOfFloat")
fun Float.scaleFontSize(): TextUnit = scaledSp(this)

fun responsiveDp(value: Number): Dp = scaledDp(value)

fun responsiveSp(value: Number): TextUnit = scaledSp(value)

fun responsiveWidthDp(value: Number): Dp = scaledWidthDp(value)

fun responsiveWidth(value: Number): Dp = scaledWidthDp(value)

fun responsiveHeight(value: Number): Dp = scaledHeightDp(value)

fun widthDp(value: Number): Dp = scaledWidthDp(value)

fun heightDp(value: Number): Dp = scaledHeightDp(value)

fun horizontalDp(value: Number): Dp = scaledWidthDp(value)

fun verticalDp(value: Number): Dp = scaledHeightDp(value)

val Number.scaledWidthDp: Dp
    get() = scaledWidthDp(this)

val Number.scaledHeightDp: Dp
    get() = scaledHeightDp(this)

val Number.scaledDp: Dp
    get() = scaledDp(this)

val Number.scaledSp: TextUnit
    get() = scaledSp(this)

val Number.widthDp: Dp
    get() = scaledWidthDp(this)

val Number.heightDp: Dp
    get() = scaledHeightDp(this)

val Number.wdp: Dp
    get() = scaledWidthDp(this)

val Number.hdp: Dp
    get() = scaledHeightDp(this)

val Number.ssp: TextUnit
    get() = scaledSp(this)

/** The screen's width in dp. */
fun screenWidth(): Dp = (DESIGN_WIDTH_DP * widthRatio).dp

/** The same sizes, for callers that name them through an object. */
object ResponsiveSizes {
    fun scaledDp(value: Number): Dp = dimens.scaledDp(value)

    fun scaledSp(value: Number): TextUnit = dimens.scaledSp(value)
}

object Dimens {
    fun scaledWidth(value: Number): Dp = scaledWidthDp(value)

    fun scaledHeight(value: Number): Dp = scaledHeightDp(value)
}
