/*
 * Shows the view model's current error full-screen with retry and cancel callbacks, and can draw a
 * centered loading indicator over it.
 */
package app.ui.error

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import np.com.geniussystems.android.stb.nettvprime.data.model.errorMessage.ErrorMessage
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.components.ApiErrorScreen
import np.com.geniussystems.android.stb.nettvprime.ui.components.CircularLoadingIndicator
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel

@Composable
fun ErrorScreen(
    syvoBexViewModel: SyvoBexViewModel,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    showLoading: Boolean = false
) {
    // The collectAsState overload without an initial value needs a StateFlow; the screen
    // recomposes on each new error value.
    val errorMsg by syvoBexViewModel.errorMessageFlow.collectAsState()

        Box(modifier = Modifier.fillMaxSize()) {
            // When no error has been emitted, a generic message with code 1417 and the splash
            // route is shown instead.
            ApiErrorScreen(
                errorMsg ?: ErrorMessage(
                    1417,
                    "Something went wrong, please try again or report an issue.",
                    Screen.Splash.route,
                ),
                { onRetry() },
                { onCancel() },
                false
            )

            // The indicator is drawn after the error content in the same Box, so it sits on top;
            // matchParentSize fills the outer Box without changing how that Box is measured.
            if (showLoading) {
                Box(modifier = Modifier.matchParentSize(),
                    contentAlignment = Alignment.Center) {
                    CircularLoadingIndicator()
                }
            }
        }
}
