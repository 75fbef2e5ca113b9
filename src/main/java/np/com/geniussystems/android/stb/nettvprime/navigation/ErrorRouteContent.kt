/*
 * Shows the error screen, with retry sent to the shared view model and cancel finishing the
 * hosting activity.
 */
package np.com.geniussystems.android.stb.nettvprime.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.error.ErrorScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel

@Composable
fun ErrorRouteContent(
    viewModel: SyvoBexViewModel,
    retrySuccess: Boolean,
) {
    // The cast throws unless a ComponentActivity hosts this composition.
    val context = LocalContext.current as ComponentActivity

    ErrorScreen(
        syvoBexViewModel = viewModel,
        onRetry = { viewModel.performRetry() },
        onCancel = { context.finish() },
        showLoading = retrySuccess
    )
}
