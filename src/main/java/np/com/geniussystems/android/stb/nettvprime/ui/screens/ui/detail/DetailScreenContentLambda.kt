/*
 * Defines a composable lambda that draws a dot separator whose width is scaled.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import androidx.compose.runtime.Composable

import np.com.geniussystems.android.stb.nettvprime.ui.components.DotSeparator
import dimens.scaledWidthDp

val DetailScreenContentLambda: @Composable () -> Unit = {
    DotSeparator(4.scaledWidthDp())
}
