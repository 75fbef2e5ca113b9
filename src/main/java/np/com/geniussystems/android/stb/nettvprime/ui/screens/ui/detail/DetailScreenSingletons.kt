/*
 * Exposes the shared detail-screen dot separator lambda through a single object.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import androidx.compose.runtime.Composable

object DetailScreenSingletons {
    val contentLambda: @Composable () -> Unit = DetailScreenContentLambda
}
