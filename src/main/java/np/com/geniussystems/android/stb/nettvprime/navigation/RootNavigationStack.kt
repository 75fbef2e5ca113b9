/*
 * Builds the top-level navigation graph: Splash as the start destination, then Main, Error and the
 * routes added by sharedNavigationGraph. Four view models are created once here and handed to the
 * routes, so screens share their state. SyvoBexViewModel's retry state is used two ways:
 * retryingFlow drives the error screen's loading indicator, and btbnLoadingFlow turning true sends
 * navigation back to Splash.
 */
package np.com.geniussystems.android.stb.nettvprime.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel

@Composable
fun RootNavigationStack() {
    val navController = rememberNavController()

    // Created outside the NavHost, so every destination gets these same instances rather than ones
    // scoped to its own back stack entry.
    val viewModel: SyvoBexViewModel = hiltViewModel()
    val homeViewModel: HomeViewModel = hiltViewModel()
    val detailScreenViewModel: DetailScreenViewModel = hiltViewModel()
    val packageBuyViewModel: PackageBuyViewModel = hiltViewModel()

    // Handed to the error route, where it becomes the error screen's loading indicator.
    val retrying by viewModel.retryingFlow.collectAsState()

    val appNavigator = DrawerNavigator(navController)

    NavHost(
        navController = navController,
        startDestination = Screen.Splash.route
    ) {
        // Splash is also reached by two deep links: a VIEW intent matching the URI pattern, and
        // the watch action without a URI.
        composable(
            route = Screen.Splash.route,
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = "intent://media.example/program"
                    action = "android.intent.action.VIEW"
                },
                navDeepLink { action = "np.iptv.nettvprime.intent.action.WATCH" }
            )
        ) {
            SplashRouteContent(
                navController = navController,
                viewModel = viewModel,
                detailScreenViewModel = detailScreenViewModel,
            )
        }

        composable(Screen.Main.route) {
            MainRouteContent(viewModel = viewModel)
        }

        composable(Screen.Error.route) {
            ErrorRouteContent(
                viewModel = viewModel,
                retrySuccess = retrying,
            )
        }

        sharedNavigationGraph(
            appNavigator,
            syvoBexViewModel = viewModel,
            packageBuyViewModel = packageBuyViewModel,
            detailScreenViewModel = detailScreenViewModel,
            homeViewModel = homeViewModel,
        )
    }

    val retrySuccess by viewModel.btbnLoadingFlow.collectAsState()

    // After a successful retry, leave the error screen and start again from the splash screen
    LaunchedEffect(retrySuccess) {
        // The effect restarts only when the value changes, so it navigates once per switch to true
        // and does nothing on false.
        if (retrySuccess) {
            navController.navigate(Screen.Splash.route) {
                // Dropping Error means back from the new splash cannot return to it.
                popUpTo(Screen.Error.route) { inclusive = true }
            }
        }
    }
}
