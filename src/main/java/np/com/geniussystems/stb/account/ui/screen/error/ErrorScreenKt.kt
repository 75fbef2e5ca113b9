/*
 * Shows the app-wide error through ApiErrorScreen with Retry and Exit actions, and covers it with
 * a loading indicator while a retry runs. The error comes from the errorFlow of an activity-scoped
 * AppViewModel, with a fixed fallback message when the flow holds null. Retry sets a local
 * isLoading flag, calls performRetry in the view model's coroutine scope and clears the flag when
 * that call ends.
 */
package np.com.geniussystems.stb.account.ui.screen.error

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import np.com.geniussystems.stb.account.model.ErrorAction
import np.com.geniussystems.stb.account.model.ErrorMessage
import np.com.geniussystems.stb.account.ui.AppViewModel
import np.com.geniussystems.stb.account.ui.component.LoadingIndicator

@Composable
fun ErrorScreen(
    initialLoading: Boolean = false,
    navController: NavController,
    vararg actions: ErrorAction
) {
    val context = LocalContext.current
    // The cast scopes the view model to the hosting activity, so it shares state with any caller
    // scoped the same way. It throws if the context is not a ComponentActivity.
    val appViewModel: AppViewModel = hiltViewModel(context as ComponentActivity)

    // remember keeps the flag across recompositions, and initialLoading only sets its first value.
    var isLoading by remember { mutableStateOf(initialLoading) }
    val errorState by appViewModel.errorFlow.collectAsState()
    val error = errorState ?: ErrorMessage(1417, "Something went wrong, please try again or report an issue.", "splash")

    // Helper for retry
    fun retryWithLoading() {
        isLoading = true
        // The coroutine runs in viewModelScope, so it can outlive this composable. The finally
        // block clears the flag even if performRetry throws or is cancelled.
        appViewModel.viewModelScope.launch {
            try {
                appViewModel.performRetry()
            } finally {
                isLoading = false
            }
        }
    }

    // Helper for exit
    fun finishActivity() {
        // Exit only works when the context is an Activity; for any other context the action does
        // nothing.
        if (context is Activity) {
            context.finish()
        }
    }

    // Retry and exit actions
    val errorActionsList = listOf(
        ErrorAction("Retry", task = { retryWithLoading() }),
        ErrorAction("Exit", task = { finishActivity() })
    )

    Box(modifier = Modifier.fillMaxSize()) {
        ApiErrorScreen(error, false, *errorActionsList.toTypedArray())

        // Show loading overlay
        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator()
            }
        }
    }
}
