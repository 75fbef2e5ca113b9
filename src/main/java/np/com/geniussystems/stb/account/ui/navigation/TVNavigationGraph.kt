/*
 * Builds the app's navigation graph: a NavHost that starts at "splash", with one route per drawer
 * tab plus package purchase, e-payment, purchase-success and error routes. The splash route reads
 * the activity's launch intent, either the deep link path or the "target" extra, and stores a
 * navigation callback on the shared AppViewModel before opening its dialog, so the chosen screen
 * opens only when the model runs that callback. A purchase moves from package_buy to e-payment and
 * returns to "packages". A cancelled payment writes a message into the buy entry's
 * savedStateHandle, and the buy screen shows it as a toast and then clears it.
 */
package np.com.geniussystems.stb.account.ui.navigation

import unnamed.PackageSuccessScreen
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import tabs.Tab
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.stb.account.ui.AppViewModel
import np.com.geniussystems.stb.account.ui.component.ScreenContent
import np.com.geniussystems.stb.account.ui.component.appToast
import np.com.geniussystems.stb.account.ui.epayment.EPaymentScreen
import np.com.geniussystems.stb.account.ui.epayment.EPaymentStatus
import np.com.geniussystems.stb.account.ui.packagebuy.PackageBuyScreen
import np.com.geniussystems.stb.account.ui.screen.SplashScreen
import np.com.geniussystems.stb.account.ui.screen.error.ErrorScreen
import np.com.geniussystems.stb.account.utils.Const

@Composable
@SuppressLint("RestrictedApi")
fun TVNavigationGraph(
    navController: NavHostController,
    drawerItems: List<Tab>,
) {
    // Obtained once outside every route and passed into all of them, so every destination works on
    // this same AppViewModel instance.
    val model = hiltViewModel<AppViewModel>()
    // The cast throws if the hosting context is not a ComponentActivity; the activity is needed so
    // the splash route can read its launch intent.
    val context = LocalContext.current as ComponentActivity
    // The builder lambda is remembered on its four inputs, so the graph is rebuilt only when one
    // of them changes.
    NavHost(
        navController= navController,
        startDestination = "splash",
        builder = remember<NavGraphBuilder.() -> Unit>(drawerItems, navController, context, model) { { addGraphRoutes(drawerItems, navController, context, model, this) } }
    )
}

private fun addGraphRoutes(drawerItems: List<Tab>, navController: NavHostController, context: Context, model: AppViewModel, navGraphBuilder: NavGraphBuilder) {
    // map is used only for its side effect of registering one ScreenContent destination per tab
    // route; the resulting list is discarded.
    drawerItems.map { navigationItem ->
        navGraphBuilder.composable(
            route = navigationItem.route,
        ) { ScreenContent(navigationItem.route,navController)}
    }

    navGraphBuilder.composable(
        route = "splash",
        deepLinks = listOf(navDeepLink {
            // Together with the VIEW action, this makes launches whose URI matches this pattern
            // open the splash destination.
            uriPattern = "intent://tv-portal.example/"
            action = Intent.ACTION_VIEW
        })
    ) {
        // The start screen is chosen from the deep link path or the notification's "target" extra.
        val intent = (context as ComponentActivity).intent
        // Keyed on Unit, the routing below runs once each time splash enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            when (intent.action) {
                Intent.ACTION_VIEW -> {
                    // Takes the first path segment, so a link ending in purchase_history/5 yields
                    // "purchase_history"; a missing URI or empty path gives null, which falls
                    // through to "packages".
                    val deepLinkPath = intent.data?.pathSegments?.getOrNull(0)
                    when (deepLinkPath) {
                        "my_info" -> {
                            // Navigation is deferred: the callback is stored on the model, and
                            // showDialog lets the model decide when it runs.
                            model.onSuccessCallback = {navController.navigate("my_info")}
                            model.showDialog()
                        }

                        "my_stb" -> {
                            model.onSuccessCallback = { navController.navigate("my_stb") }
                            model.showDialog()
                        }
                        "purchase_history" -> {
                            model.onSuccessCallback = {navController.navigate("purchase_history")}
                            model.showDialog()
                        }

                        else -> {
                            model.onSuccessCallback = {navController.navigate("packages")}
                            model.showDialog()
                        }
                    }
                }
                else -> {
                    // For any action other than VIEW, the target comes from the "target" extra; a
                    // missing extra is null and leads to "packages".
                    val notificationTarget = intent.getStringExtra("target")
                    when (notificationTarget) {
                        "my_info" -> {
                            model.onSuccessCallback = {navController.navigate("my_info")}
                            model.showDialog()
                        }
                        "my_stb" -> {
                            model.onSuccessCallback = { navController.navigate("my_stb") }
                            model.showDialog()
                        }
                        "purchase_history" -> {
                            model.onSuccessCallback = {navController.navigate("purchase_history")}
                            model.showDialog()
                        }
                        else -> {
                            model.onSuccessCallback = {navController.navigate("packages")}
                            model.showDialog()
                        }
                    }
                }
            }
        }
        // The splash UI is drawn in every case, whatever the launch source.
        SplashScreen(navController)
    }

    navGraphBuilder.composable(
        route = "package_buy/{packageId}",
        arguments = listOf(
            navArgument("packageId") {
                // The 0 default applies only when the route omits the argument; the -1 below
                // covers a null arguments bundle.
                defaultValue = 0
                type = NavType.IntType
            }
        ),
    ) { backStackEntry ->
        val (toastMessage, showToast) = appToast()
        // The flow starts as "", and an empty string means no message is waiting.
        val toastFlow = backStackEntry.savedStateHandle.getStateFlow("toastMessage", "")
        LaunchedEffect(Unit) {
            toastFlow
                .collect { message ->
                    if (message.isNotEmpty()) {
                        toastMessage.value = message
                        showToast.value = true
                        // Resetting to "" stops the same message from being shown again when the
                        // flow is collected anew.
                        backStackEntry.savedStateHandle["toastMessage"] = ""
                    }
                }
        }

        val packageId = backStackEntry.arguments?.getInt("packageId")
            ?: -1

        val onNavigateToEPayment: () -> Unit = {
            navController.navigate("e-payment/{packageId}".replace("{packageId}", packageId.toString())) {
                // popUpTo without inclusive removes entries above package_buy but keeps it, so
                // leaving e-payment returns to this buy screen.
                popUpTo("package_buy/$packageId")
            }
        }

        val onRefreshPackages: () -> Unit = {
            model.closeDrawer()
            if (!navController.popBackStack("packages", false)) {
                navController.navigate("packages") {
                    launchSingleTop = true
                }
            }
        }

        // Uri.encode keeps spaces and slashes in the name from breaking route matching; for
        // example, "Gold / HD" becomes "Gold%20%2F%20HD".
        val onNavigateToBuySuccess: (String) -> Unit = { packageName ->
            navController.navigate("buy_success/{packageName}".replace("{packageName}", Uri.encode(packageName)))
        }
        PackageBuyScreen(
            packageId = packageId,
            onPaymentStart = onNavigateToEPayment,
            onBackPressed = onRefreshPackages,
            onWalletSuccess = onNavigateToBuySuccess,
        )
    }
    navGraphBuilder.composable(
        route = "error"
    ) {
        ErrorScreen(navController = navController)
    }
    navGraphBuilder.composable(
        route = "e-payment/{packageId}",
        arguments = listOf(
            navArgument("packageId") {
                defaultValue = 0
                type = NavType.IntType
            }
        )
    ) { backStackEntry ->
        val packageId = backStackEntry.arguments?.getInt("packageId")
            ?: -1

        val onPaymentResult: (EPaymentStatus, String) -> Unit = { status, message ->
            when (status) {
                // A successful payment returns to the "packages" entry and leaves it on the stack.
                EPaymentStatus.Success -> {
                    Const.restartApp = true
                    val item = (model.packageListFlow.value?: PackageListModel()).firstOrNull { it.id == packageId }
                    navController.popBackStack("packages", false)
                }

                EPaymentStatus.Cancelled -> {
                    // Because of the popUpTo above, the previous entry is the package_buy screen,
                    // whose collector at the toastMessage flow shows this message.
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "toastMessage",
                        message
                    )
                    navController.popBackStack()
                }

                else -> Unit
            }
        }

        EPaymentScreen(
            packageId = packageId,
            navController = navController,
            onBackPressed = onPaymentResult,
        )
    }
    navGraphBuilder.composable(
        route = "buy_success/{packageName}",
    ) { backStackEntry ->
        Const.restartApp = true
        // The value can be null, and it is passed straight through as the screen title.
        val packageName = backStackEntry.arguments?.getString("packageName")
        // Done goes back to the existing "packages" entry and drops every entry above it.
        val onClickDone:() -> Unit = {navController.popBackStack("packages",false)}

        PackageSuccessScreen(
            title = packageName,
            onClicked = onClickDone
        )
    }
}
