/*
 * Registers the shared destinations on a NavGraphBuilder: detail, player, package purchase,
 * e-payment, purchase success and season episodes. Every destination navigates through the one
 * DrawerNavigator's navController. The same view model instances are passed to every destination,
 * so a flag set just before navigate (DRM loading, reset purchase state, selected index) is what
 * the next screen reads. Purchase runs from PackageBuy to EPayment or PackageBuySuccess, and both
 * end by popping toward Screen.Detail.route. A cancelled payment hands its message back to
 * PackageBuy through that entry's savedStateHandle.
 */
package np.com.geniussystems.android.stb.nettvprime.navigation

import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail.DetailScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.epayment.EPaymentScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.epayment.EPaymentStatus
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.package_buy.PackageBuyScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.package_buy.PackageSuccessScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.player.PlayerScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes.SeasonEpisodesScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel
import np.com.geniussystems.android.stb.nettvprime.utils.cineToast

/**
 * Extension function on NavGraphBuilder to add shared composable destinations:
 * - Detail: detail screen with Player, SeasonEpisodes and PackageBuy navigation
 * - Player: player screen that reloads the detail for a selected item
 * - PackageBuy: package purchase flow with e-payment navigation
 * - EPayment: payment screen with success/cancel handling
 * - PackageBuySuccess: success screen after package purchase
 * - SeasonEpisodes: episode list with PackageBuy and Player navigation
 */
fun NavGraphBuilder.sharedNavigationGraph(
    navigationManager: DrawerNavigator,
    syvoBexViewModel: SyvoBexViewModel,
    packageBuyViewModel: PackageBuyViewModel,
    detailScreenViewModel: DetailScreenViewModel,
    homeViewModel: HomeViewModel
)

{
    // Detail destination with an optional categoryName query argument; when the argument is absent
    // it becomes an empty string.
    composable(
        route = "${Screen.Detail.route}?categoryName={categoryName}",
    ) { backStackEntry ->

        val categoryName = backStackEntry.arguments?.getString("categoryName") ?: ""
        // Computed once per back stack entry. It is true only when the entry directly below has
        // exactly the Search route (equality, not contains), and it is passed on as
        // useCategoryDetail.
        val isSearch = remember(backStackEntry) {
            navigationManager.navController.previousBackStackEntry?.destination?.route == Screen.Search.route
        }

        // Back handler: it first reports to onChanged whether the current route contains the
        // ViewMore route, then pops only when the entry below is itself a Detail destination.
        DetailScreen(
            onBackPressed = {
                val entry = navigationManager.navController.currentBackStackEntry
                val route = entry?.destination?.route
                navigationManager.onChanged?.invoke(route?.contains(Screen.ViewMore.route) == true)

                val prevEntry = navigationManager.navController.previousBackStackEntry
                val prevRoute = prevEntry?.destination?.route
                if (prevRoute?.contains(Screen.Detail.route) == true) {
                    // Removes just the top entry. When the entry below is not a Detail
                    // destination, this handler pops nothing.
                    navigationManager.navController.popBackStack()
                }
            },

            route = { screen ->

                when (screen.route) {

                    // Sets the DRM loading flag on the shared view model before navigating, so the
                    // player composes with it already true.
                    Screen.Player.route -> {
                        syvoBexViewModel.setDrmLoading(true)
                        navigationManager.navController.navigate(Screen.Player.route)
                    }

                    Screen.SeasonEpisodes.route -> {
                        // Resets the selected index to 0 on each entry. categoryName is forwarded
                        // so the episodes screen can pop back to a Detail route with the same
                        // argument.
                        detailScreenViewModel.setSelectedIndex(0)
                        navigationManager.navController.navigate("${Screen.SeasonEpisodes.route}?categoryName=${categoryName}")
                    }

                    Screen.PackageBuy.route -> {
                        packageBuyViewModel.reset() // reset while re-entering buy screen
                          navigationManager.navController.navigate(Screen.PackageBuy.route)
                    }
                }
            },

            viewModel = syvoBexViewModel,
            detailScreenViewModel = detailScreenViewModel,
            homeViewModel = homeViewModel,
            useCategoryDetail = isSearch,
            categoryName = categoryName
        )
    }
// Player -------------------------------------------------------
    composable(route = Screen.Player.route) {

        // The entry under the player (detail or seasons), captured once at composition and reused
        // by the click handler; if it is null, the route becomes the string "null", which matches
        // no destination, so nothing is popped.
        val entry = navigationManager.navController.previousBackStackEntry

        // The back handler launches in detailScreenViewModel's scope, so the reload keeps running
        // after this destination is popped. The pop below runs immediately, not after the
        // coroutine finishes.
        PlayerScreen(
            viewModel = syvoBexViewModel,
            onBackPressed = { item ->

                syvoBexViewModel.setTrailerLoading(false)

                detailScreenViewModel.viewModelScope.launch {
                    // Reloads the detail for the item handed back by the player. After that
                    // returns, the coroutine waits 500 ms, then clears the loading flag and the
                    // media info error.
                    detailScreenViewModel.loadDetail(item)
                    delay(500)
                    detailScreenViewModel.setLoading(false)
                    syvoBexViewModel.clearMediaInfoError()
                }

                // Pop back to the entry the player was opened from
                navigationManager.navController.popBackStack(
                    route = entry?.destination?.route.toString(),
                    inclusive = false,
                    saveState = true
                )
            }
        )
    }
//-------------------------------------------------------------------
    composable(route = Screen.PackageBuy.route) { entry ->

        // Initialize toast system
        val (toastMessage, showToast) = cineToast()

        // Collect toast messages from savedStateHandle
        val toastFlow = entry.savedStateHandle.getStateFlow("toastMessage", "")

        // Keyed on Unit, this keeps a single collector while the destination stays composed.
        // StateFlow emits its current value first, so a message stored before returning here is
        // shown on arrival. The empty string means no message.
        LaunchedEffect(Unit) {
            toastFlow.collect { message ->
                if (message.isNotEmpty()) {
                    // Copies the message into the toast state and shows it. The key is then reset
                    // to "", which re-emits an empty value that the isNotEmpty check ignores.
                    toastMessage.value = message
                    showToast.value = true
                    // Prevent replaying this message
                    entry.savedStateHandle["toastMessage"] = ""
                }
            }
        }

        // The payment click navigates with popUpTo PackageBuy, non-inclusive. This removes any
        // entries above PackageBuy and leaves it directly under EPayment. The Cancelled branch
        // relies on that when it takes previousBackStackEntry.
        PackageBuyScreen(
            viewModel = packageBuyViewModel,
            syvoBexViewModel = syvoBexViewModel,
            onEPaymentClick = {
                navigationManager.navController.navigate(Screen.EPayment.route) {
                    popUpTo(Screen.PackageBuy.route) { inclusive = false }
                }
            },
            onBackClick = {
                navigationManager.navController.popBackStack()
            },
            onPackageSuccess = { packageName ->
                navigationManager.navController.navigate(
                    "${Screen.PackageBuySuccess.route}/{packageName}".replace("{packageName}", Uri.encode(packageName))
                )
            }
        )
    }
//----------------------------------------------------------------------------------------------------
    composable(route = Screen.EPayment.route) { entry ->

        EPaymentScreen(
            packageBuyViewModel = packageBuyViewModel,
            onBackPressed = { status, msg ->
                when (status) {

                    // Pops with Screen.Detail.route, inclusive false, dropping the purchase
                    // screens above that entry.
                    EPaymentStatus.Success -> {
                        // Package created / Activated → Go back to Detail screen
                        navigationManager.navController.popBackStack(Screen.Detail.route, false)
                    }

                    EPaymentStatus.Cancelled -> {
                        // Return to PackageBuy screen with toast message
                        val packageEntry = navigationManager.navController.previousBackStackEntry
                        // Stores msg in the PackageBuy entry before popping, and PackageBuy's
                        // collector then shows it. If there is no previous entry, the safe call
                        // skips the write and the pop still runs.
                        packageEntry?.savedStateHandle?.set("toastMessage", msg)
                        navigationManager.navController.popBackStack()
                    }
                }
            }
        )
    }


//----------------------------------------------------------------------------------------------------

    composable("${Screen.PackageBuySuccess.route}/{packageName}") { entry ->

        val packageName = entry.arguments?.getString("packageName")

        // packageName reaches this route Uri.encoded in the path segment. If the argument is
        // missing, null is passed on as is.
        PackageSuccessScreen(
            packageName = packageName,
            onClicked = {
                navigationManager.navController.popBackStack(Screen.Detail.route, false)
            }
        )
    }



//----------------------------------------------------------------------------------------------------
    composable(route = "${Screen.SeasonEpisodes.route}?categoryName={categoryName}") { backStackEntry ->

        val categoryName = backStackEntry.arguments?.getString("categoryName")

        // categoryName can be null here. toString then turns it into the text "null", both for the
        // screen and in the route that back pops to. That back pop is non-inclusive with saveState
        // true.
        SeasonEpisodesScreen(
            viewModel = syvoBexViewModel,
            detailScreenViewModel = detailScreenViewModel,
            onBackPressed = {
                navigationManager.navController.popBackStack(
                    "${Screen.Detail.route}?categoryName=${categoryName}",
                    false,
                    true
                )
            },

            route = { screen ->
                when (screen.route) {

                    Screen.PackageBuy.route -> {

                        // Resets the shared purchase state before each entry, as the Detail branch
                        // does.
                        packageBuyViewModel.reset()
                        navigationManager.navController.navigate(Screen.PackageBuy.route)
                    }

                    Screen.Player.route -> {
                        syvoBexViewModel.setDrmLoading(true)
                        // In this branch screen.route equals Screen.Player.route, and the DRM
                        // loading flag is set first as on Detail.
                        navigationManager.navController.navigate(screen.route)
                    }
                }
            },
           categoryName = categoryName.toString()
        )
    }
}
