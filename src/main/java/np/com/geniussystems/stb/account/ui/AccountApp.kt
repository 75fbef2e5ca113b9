/*
 * Builds the account app's top-level TV screen: a side navigation drawer next to a navigation
 * graph, both driven by one NavController and one tab list. It watches the view model's
 * unauthorized and error flows and moves navigation in response. An unauthorized signal resets the
 * back stack to "packages". A non-null error opens "error", where the drawer is hidden. On
 * entering composition it starts four fetches.
 */
package np.com.geniussystems.stb.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import np.com.geniussystems.stb.account.AccountStringIds
import np.com.geniussystems.stb.account.ui.navigation.TVNavigationDrawer
import np.com.geniussystems.stb.account.ui.navigation.TVNavigationGraph

@Composable
fun AccountApp(
    name: String,
    modifier: Modifier = Modifier,
) {
    val navController = rememberNavController()
    val navBackStackEntry = navController.currentBackStackEntryAsState().value
    val route = navBackStackEntry?.destination?.route

    // While the back stack is still empty the route is null, so the drawer is shown then.
    val showNavigation = route != "error"

    val viewModel: AppViewModel = viewModel()
    val errorModel = viewModel.errorFlow.collectAsState().value
    val unauthorized = viewModel.unauthorizedFlow.collectAsState().value
    val localContext = LocalContext.current

    // Handle global unauthorized event
    LaunchedEffect(unauthorized) {
        if (unauthorized) {
            navController.navigate("packages") {
                // Pops up to and including the start destination so Back cannot return to earlier
                // screens, and launchSingleTop avoids a second "packages" entry.
                popUpTo(navController.graph.findStartDestination().id) {
                    inclusive = true
                }
                launchSingleTop = true
            }
            // The effect runs again only when its key changes, so a later true value triggers
            // navigation only after the flag has held another value.
            viewModel.dismissUnauthorized()
        }
    }

    LaunchedEffect(errorModel) {
        if (errorModel?.from == "splash" && errorModel.errorCode == 401) {
            // A 401 raised by splash is not shown on the error screen.
            return@LaunchedEffect
        }

        if (errorModel != null) {
            val currentRoute = navController.currentBackStackEntry?.destination?.route
            // This check stops repeated errors from stacking error screens: a second error while
            // on "error" pushes nothing.
            if (currentRoute != "error") {
                navController.navigate("error")
            }
        }
    }

    // The tabs are built once and kept across recompositions, so the titles are read from the
    // context only once.
    val tabs = remember {
        viewModel.createTabs(
            localContext.getString(AccountStringIds.firstTabTitle),
            localContext.getString(AccountStringIds.secondTabTitle),
            localContext.getString(AccountStringIds.thirdTabTitle),
            localContext.getString(AccountStringIds.fourthTabTitle),
        )
    }

    // Initial calls
    LaunchedEffect(Unit) {
        // The Unit key never changes, so these calls run once each time AccountApp enters
        // composition.
        viewModel.fetchBtbn()
        viewModel.fetchSubscriberDetails()
        viewModel.fetchPaymentConfig()
        viewModel.fetchPackages()
    }

    // --- Layout ---
    // The drawer fills the height at the side (its width animates), the screens take the rest.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (showNavigation) {
            TVNavigationDrawer(navController, tabs)
        }

        // --- Main content area ---
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The graph is always composed and fills the width the drawer leaves, or the whole
            // width on the error route.
            TVNavigationGraph(navController, tabs)
        }
    }
}
