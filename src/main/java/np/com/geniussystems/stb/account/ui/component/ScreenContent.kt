/*
 * Chooses which account screen to show from a route string, inside a full-size box with horizontal
 * padding. Each known screen gets one of four focus requesters held by the shared AppViewModel. A
 * launched effect hides any open dialog whenever the route changes. An unknown route is shown as
 * its own text.
 */
package np.com.geniussystems.stb.account.ui.component

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import np.com.geniussystems.stb.account.ui.AppViewModel
import np.com.geniussystems.stb.account.ui.screen.my_stb.MySTBScreen
import np.com.geniussystems.stb.account.ui.screen.personal_information.PersonalInformationScreen
import np.com.geniussystems.stb.account.ui.screen.purchase_history.PurchaseHistoryScreen
import np.com.geniussystems.stb.account.ui.screen.stb_packages.PackagesGrid
import dimens.adjustedWidth
import dpad.handleKeyEvents

@Composable
fun ScreenContent(
  route: String,
  navController: NavController,
) {
  val context = LocalContext.current
  // The view model is scoped to the hosting activity, not to the navigation entry, so every route
  // shares one instance and its focus requesters; the cast throws if the context is not a
  // ComponentActivity.
  val appViewModel: AppViewModel = hiltViewModel(context as ComponentActivity)
  // Notify the view model whenever the displayed route changes
  LaunchedEffect(route) {
    // Runs on first composition and again only when the route value changes, for example from
    // "my_stb" to "packages", not on every recomposition.
    appViewModel.hideDialog()
  }
  Box(modifier = Modifier
    .padding(horizontal = 16.adjustedWidth())
    .fillMaxSize()) {
    // Routes must match exactly; "purchase_history" gets no fillMaxSize, and any other string
    // falls through to bold 24sp text of the route.
    when (route) {
      "my_stb" -> MySTBScreen(
        modifier = Modifier
          .fillMaxSize()
          .focusRequester(appViewModel.firstFocusRequester)
          .onFocusEvent(onFocusEvent = {}),
      )
      "purchase_history" -> PurchaseHistoryScreen(
        navController = navController,
        modifier = Modifier
          .focusRequester(appViewModel.secondFocusRequester)
          .onFocusEvent(onFocusEvent = {})
       )
      "my_info" -> PersonalInformationScreen(
        modifier = Modifier
          .fillMaxSize()
          .focusRequester(appViewModel.thirdFocusRequester)
          .onFocusEvent(onFocusEvent = {})
          .handleKeyEvents(onBackPressed = {}),
      )
      "packages" -> {
        PackagesGrid(
          navController = navController,
          modifier = Modifier
            .fillMaxSize()
            .focusRequester(appViewModel.fourthFocusRequester)
            .onFocusEvent(onFocusEvent = {}))
      }
      else -> Text(
        text = route,
        style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
      )
    }
  }
}
