/*
 * Builds the home area's navigation graph inside a shared-transition layout and routes the system
 * back press through that graph before passing it to the caller. View models are created once here
 * and passed to every destination, so the screens share one set of state. Opening the view-more or
 * detail screens first calls callback(true), and leaving view-more calls callback(false). Every
 * route into the detail screen first resets the detail view model through resetDetailScreen.
 */
package np.com.geniussystems.android.stb.nettvprime.navigation

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.nettvprime.constant.ThumbnailType
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama.DramaHomeScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.view_more.ViewMoreScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DramaHomeViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.ViewMoreScreenViewModel

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun HomeNavigationStack(
    callback: (Boolean) -> Unit,
    syvoBexViewModel: SyvoBexViewModel,
    homeViewModel: HomeViewModel,
    startDestination: String,
    backPressed: () -> Unit,
) {

    // The controller is remembered, so the same back stack survives recomposition.
    val navController = rememberNavController()
    // checkNotNull throws an IllegalStateException with this message when no owner is present.
    val viewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

    // The detail, view-more and package-buy view models are scoped to the local owner, while the
    // drama home view model is scoped to the activity itself.
    val detailScreenViewModel: DetailScreenViewModel =
        hiltViewModel(viewModelStoreOwner = viewModelStoreOwner)
    // The cast throws a ClassCastException if the context is not a ComponentActivity.
    val activityContext = LocalContext.current as ComponentActivity
    val dramaHomeViewModel: DramaHomeViewModel = viewModel(viewModelStoreOwner = activityContext)
    val viewMoreScreenViewModel: ViewMoreScreenViewModel =
        hiltViewModel(viewModelStoreOwner = viewModelStoreOwner)
    val packageBuyViewModel: PackageBuyViewModel =
        hiltViewModel(viewModelStoreOwner = viewModelStoreOwner)

    // While this composable is active, it intercepts the system back press.
    BackHandler {
        handleBackPress(navController, backPressed)
    }

    // This navigator wraps the controller and callback, and is handed only to
    // sharedNavigationGraph.
    val drawerNavigator: DrawerNavigator = DrawerNavigator(
        navController, callback
    )

    SharedTransitionLayout {
        NavHost(
            navController = navController,
            startDestination = startDestination,
        ) {
            composable(
                Screen.Home.route
            ) {
                DramaHomeScreen(
                    onItemClick = { categoryName ->
                        resetDetailScreen(detailScreenViewModel, callback)
                        navController.navigate(
                            "${Screen.Detail.route}?categoryName=${categoryName}",
                        ) {
                            // Entries above Home are popped before Detail is pushed, so Detail
                            // sits directly on Home; for example, Home, ViewMore becomes Home,
                            // Detail.
                            popUpTo(Screen.Home.route)
                        }
                    },
                    onViewMoreCategory = { categoryId, categoryType: String ->
                        callback(true)
                        viewMoreScreenViewModel.viewModelScope.launch {
                            // Paging state is cleared and marked as loading before page 1 is
                            // requested. The work runs in the view model's scope, so it continues
                            // after this screen navigates away.
                            viewMoreScreenViewModel.setPageCount(0)
                            viewMoreScreenViewModel.reset()
                            viewMoreScreenViewModel.setLoadingMore(true)
                            viewMoreScreenViewModel.setLastLoadedPage(0)
                            viewMoreScreenViewModel.loadPage(categoryId.toString(), 1)
                        }
                        val route = "${Screen.ViewMore.route}/{categoryType}/{categoryId}"
                            .replace("{categoryType}", categoryType)
                            .replace("{categoryId}", categoryId.toString())
                        navController.navigate(route)
                    },
                    syvoBexViewModel = syvoBexViewModel,
                    dramaHomeViewModel = dramaHomeViewModel,
                    detailScreenViewModel = detailScreenViewModel,
                    homeViewModel = homeViewModel,

                    )
            }

            // The optional type query argument yields null when absent, which orEmpty turns into
            // an empty string.
            composable(
                "${Screen.ViewMore.route}/{categoryType}/{categoryId}?type={type}"
            ) { backStackEntry ->
                val categoryType = backStackEntry.arguments?.getString("categoryType")
                // Calling toString on a missing argument produces the text "null", not a null
                // value.
                val categoryId = backStackEntry.arguments?.getString("categoryId").toString()
                val type = backStackEntry.arguments?.getString("type")

                // When categoryType is absent, this destination draws nothing.
                categoryType?.let {
                    // Going back pops to Home without removing it and saves the state of the
                    // popped entries. A click picks the item's only XLARGE_16_9 thumbnail; when
                    // there is none, or more than one, singleOrNull returns null and an empty URL
                    // is stored.
                    ViewMoreScreen(
                        onBackPressed = {callback(false)
                            navController.popBackStack(Screen.Home.route, false, true)
                                        },
                        categoryType = categoryType,
                        categoryId = categoryId,
                        onItemClicked = { item ->
                            detailScreenViewModel.setSelectedItem(item)
                            val imageUrl = item.thumbnails?.singleOrNull { it.type == ThumbnailType.XLARGE_16_9.value }
                            syvoBexViewModel.setItemImageUrl(imageUrl?.url.orEmpty())
                            syvoBexViewModel.setSelectedItem(item)
                            resetDetailScreen(detailScreenViewModel, callback)
                            navController.navigate(
                                "${Screen.Detail.route}?categoryName=${categoryType}",
                            ) {
                                popUpTo(Screen.ViewMore.route)
                            }
                        },
                        viewMoreScreenModel = viewMoreScreenViewModel,
                        type = type.orEmpty(),
                        syvoBexViewModel = syvoBexViewModel
                    )
                }
            }
            // The shared destinations navigate through drawerNavigator rather than directly
            // through navController.
            sharedNavigationGraph(
                navigationManager = drawerNavigator,
                syvoBexViewModel = syvoBexViewModel,
                packageBuyViewModel = packageBuyViewModel,
                detailScreenViewModel = detailScreenViewModel,
                homeViewModel = homeViewModel,
            )
        }
    }
}

/**
 * The check short-circuits, so popBackStack runs only when an entry exists below the current one.
 * For example, a stack of Home, Detail pops Detail silently, while a stack of Home alone calls
 * backPressed.
 */
private fun handleBackPress(
    navController: NavHostController,
    backPressed: () -> Unit
) {
    // Nothing left to pop inside this stack: let the caller handle the back press
    val nothingPopped = navController.previousBackStackEntry == null || !navController.popBackStack()
    // Back passes to the caller only when no entry sits below the current one or popBackStack
    // pops nothing.
    if (nothingPopped) {
        backPressed.invoke()
    }
}

/**
 * This public entry point is used by this graph's click handlers and simply delegates to the
 * private reset.
 */
fun resetDetailScreen(
    model: DetailScreenViewModel,
    callback: (Boolean) -> Unit
) {
    resetDetailState(model, callback)
}

private fun resetDetailState(model: DetailScreenViewModel, callback: (Boolean) -> Unit,) {
    // The caller is signalled before the state reset. The selected index goes to 0, expansion and
    // focus are cleared, and reload runs last, after all of these values are set.
    callback(true)
    model.setSelectedIndex(0)
    model.setExpanded(false)
    model.setFocused(false)
    model.reload()
}
