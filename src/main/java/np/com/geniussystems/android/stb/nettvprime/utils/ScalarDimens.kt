package np.com.geniussystems.android.stb.nettvprime.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import dimens.scaledHeightDp
import dimens.scaledSp
import dimens.scaledWidthDp

/** Sizes of the design scaled to the device, by its width or its height (see dimens.Scaling). */
fun Number.scalarDpBasedOnDeviceWidth(): Dp = scaledWidthDp(this)

fun Number.scalarDpBasedOnDeviceHeight(): Dp = scaledHeightDp(this)

fun Number.scalarSpBasedOnDeviceWidth(): TextUnit = scaledSp(this)
