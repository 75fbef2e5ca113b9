/*
 * Renders the main screen for the main route, passing on the view model shared across the
 * navigation graph.
 */
package np.com.geniussystems.android.stb.nettvprime.navigation

import androidx.compose.runtime.Composable
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.MainScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel

@Composable
fun MainRouteContent(
    viewModel: SyvoBexViewModel
) {
    MainScreen(
        syvoBexViewModel = viewModel
    )
}
