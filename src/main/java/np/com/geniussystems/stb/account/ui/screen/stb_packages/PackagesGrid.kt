/*
 * Shows a TV packages screen that turns the flat package list from AppViewModel into titled rows
 * of package cards, moves remote-control focus between them and opens a buy route on Enter.
 * AppViewModel is scoped to the activity and supplies the package list, the payment flag, the last
 * error, retry and the side dialog. PackagesViewModel is scoped to the current ViewModelStoreOwner
 * and holds the grouped rows, the screen state, a grid of focus requesters and the stored focused
 * row and item indices. On entry the screen chooses whether to show the dialog and may switch to
 * an error state. Each time the list arrives it regroups it, stores the rows and refocuses the
 * stored item. Item key presses go to PackagesViewModel, which reports focus moves through
 * scrollTo and selection through onEnter.
 */
package np.com.geniussystems.stb.account.ui.screen.stb_packages

import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.tv.material3.Text
import dimens.heightDp
import dimens.widthDp
import kotlinx.coroutines.launch
import np.com.geniussystems.stb.account.model.ErrorAction
import np.com.geniussystems.stb.account.model.ErrorMessage
import np.com.geniussystems.stb.account.model.PackageItem
import np.com.geniussystems.stb.account.model.PackageType
import np.com.geniussystems.stb.account.ui.AppViewModel
import np.com.geniussystems.stb.account.ui.screen.purchase_history.component.NavErrorScreen
import np.com.geniussystems.stb.account.ui.screen.stb_packages.viewmodel.PackagesViewModel
import zentanor.ZentaNorItem
import theme.appFontFamily
import theme.appTypography

@Composable
fun PackagesGrid(
    modifier: Modifier = Modifier,
    navController: NavController
) {
    // The cast throws ClassCastException unless the context is a ComponentActivity, and passing
    // the activity to hiltViewModel gives every caller in that activity the same AppViewModel
    // instance.
    val mainActivity = LocalContext.current as ComponentActivity
    val viewModel: AppViewModel = hiltViewModel(mainActivity)
    // Throws IllegalStateException with this message when no owner is provided, instead of failing
    // later inside hiltViewModel.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Lives as long as the current store owner rather than this composition, so the stored row and
    // item indices are still there when the screen is composed again.
    val stbPackagesViewModel: PackagesViewModel = hiltViewModel(viewModelStoreOwner)

    val stbPackageStateFlow = viewModel.packageListFlow.collectAsState()

    val packageList by stbPackageStateFlow

    val packageTypes by stbPackagesViewModel.packages.collectAsState()
    val packageState by stbPackagesViewModel.state.collectAsState()
    // Indexed as [row][item] below, so it must have at least as many rows and items as the
    // displayed packages, or the lookup throws IndexOutOfBoundsException.
    val focusRequesters = stbPackagesViewModel.focusRequesters.collectAsState().value

    // A var so that scrollTo can reassign it and the column-level key handler captured in this
    // composition sees the new index before the next recomposition reads the view model again.
    var focusedRowIndex = stbPackagesViewModel.rowIndex.collectAsState().value

    var focusedItemIndex = stbPackagesViewModel.itemIndex.collectAsState().value

    val isPaymentEnabled = viewModel.ratvAccountPaymentFlow.collectAsState().value
    // Remembered guard that stops repeated Enter presses from navigating to the buy route more
    // than once.
    val isNavigatingToPackageBuy = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()

    BackHandler {
        viewModel.showDialog()
    }

    // Restore the dialog focus state and surface a pending packages error on entry
    LaunchedEffect(Unit) {
        // True when either index is set; for example row null and item 2 hides the dialog, while
        // both null shows it.
        if ((focusedRowIndex ?: focusedItemIndex) != null) {
            viewModel.hideDialog()
        } else {
            viewModel.showDialog()
        }
        // The error is turned into the Error state only when its from field equals "packages"; a
        // null error or one from another screen leaves the state unchanged.
        if (viewModel.errorFlow.value?.from.equals("packages")) {
            stbPackagesViewModel.emitState(
                StbPackagesState.Error(
                    viewModel.errorFlow.value
                        ?: ErrorMessage(1417, "Something went wrong. Please try again later", "packages")
                )
            )
        }
    }

    // Clear the navigation flag once the packages route is current again
    LaunchedEffect(navController) {
        // Each route value emitted here is compared with "packages", and a match re-arms
        // navigation after the user returns from the buy screen.
        snapshotFlow {
            navController.currentBackStackEntry?.destination?.route
        }.collect {
            if (it == "packages") {
                isNavigatingToPackageBuy.value = false
            }
        }
    }

    // Group the packages into categories and restore the stored focus
    LaunchedEffect(packageList) {
        // A null list ends the effect early; the effect runs again whenever packageList changes.
        with(packageList ?: return@LaunchedEffect) {
            // Items whose type is anything other than "value_added" form "Primary Package" and the
            // rest form "Bouquet Package". For example, types basic, value_added and hd give
            // Primary with two items and Bouquet with one; if no item is value_added there is only
            // one row.
            val categorizedPackages: List<PackageType> = this.groupBy { it.type != "value_added" }.map { entry ->
                val title = if (entry.key) "Primary Package" else "Bouquet Package"
                // Only id, image and name are carried into the row items.
                val packages = entry.value.map { packageItem ->
                    PackageItem(packageItem.id, packageItem.image, packageItem.name)
                }
                PackageType(
                    title,
                    packages
                )
            }

            // Sorting by title in descending order puts "Primary Package" before "Bouquet
            // Package", because P sorts after B.
            stbPackagesViewModel.setPackages(
                categorizedPackages.sortedByDescending { it.title }
            )
            // Missing stored indices default to 0, so a first visit focuses the first item of the
            // first row when it exists.
            val selectedCategoryIndex = stbPackagesViewModel.rowIndex.value ?: 0
            val selectedPackageIndex = stbPackagesViewModel.itemIndex.value ?: 0
            // The bounds check runs against packageTypes as read in this composition; it keeps the
            // focusRequesters lookup in range and skips refocusing otherwise.
            if (
                selectedCategoryIndex >= 0
                && selectedCategoryIndex < packageTypes.size
                && selectedPackageIndex >= 0
                && selectedPackageIndex < packageTypes[selectedCategoryIndex].packages.size
            ) {
                viewModel.hideDialog()
                focusRequesters[selectedCategoryIndex][selectedPackageIndex].requestFocus()
            }
        }
    }


    // Only Done and Error draw anything; any other state renders nothing here.
    when (val stbState = packageState) {
        is StbPackagesState.Done -> {
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .onKeyEvent { keyEvent ->
                        // Back or left opens the dialog when no package item is focused
                        if (keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                            // This handler receives key events that the focused item did not
                            // consume.
                            val keyCode = keyEvent.nativeKeyEvent.keyCode
                            // Keys other than back, left and system-left are left to default
                            // handling.
                            if (keyCode != KeyEvent.KEYCODE_BACK
                                && keyCode != KeyEvent.KEYCODE_DPAD_LEFT
                                && keyCode != KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT
                            ) {
                                return@onKeyEvent false
                            }
                            // Back or left is consumed here only when no item index is stored, and
                            // in that case the dialog is opened.
                            if (showDialogIfNoItemFocused(focusedItemIndex, viewModel)) {
                                return@onKeyEvent true
                            }
                        }
                        if (keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_UP
                            && keyEvent.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_BACK
                            && keyEvent.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_DPAD_LEFT
                        ) {
                            keyEvent.nativeKeyEvent.keyCode
                        }
                        // Every other event, including all ACTION_UP events, is left unconsumed.
                        false
                    },
                contentPadding = PaddingValues(top = 96.heightDp, bottom = 32.heightDp),
                verticalArrangement = Arrangement.spacedBy(24.heightDp),
            ) {
                // Each entry of purchaseHistoryList is one category: a title followed by a
                // horizontal row of its packages.
                itemsIndexed(stbState.purchaseHistoryList) { categoryIndex, category ->
                    val stringResourceTitle = category.title
                    Text(
                        text = stringResourceTitle,
                        modifier = Modifier.padding(start = 4.widthDp, bottom = 12.heightDp),
                        color = Color.White,
                        style = appTypography().title.copy(fontFamily = appFontFamily),
                    )

                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.widthDp),
                    ) {
                        // An empty category still shows its title, but with an empty row.
                        if (category.packages.isNotEmpty()) {
                            itemsIndexed(category.packages) { packageIndex, pkg ->
                                ZentaNorItem(
                                    packageItem = pkg,
                                    modifier = Modifier
                                        .focusRequester(focusRequesters[categoryIndex][packageIndex])
                                        .onKeyEvent { keyEvent ->
                                            return@onKeyEvent if (keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                                                // The boolean from handleKeyEventDown decides
                                                // whether the press is consumed; unconsumed presses
                                                // bubble up to the column handler.
                                                stbPackagesViewModel.handleKeyEventDown(
                                                    it = keyEvent.nativeKeyEvent,
                                                    rowIndex = categoryIndex,
                                                    itemIndex = packageIndex,
                                                    scrollTo = { row, column ->
                                                        stbPackagesViewModel.setRowIndex(row)
                                                        stbPackagesViewModel.setItemIndex(
                                                            column.coerceAtMost(category.packages.size - 1)
                                                        )
                                                        focusedRowIndex = row
                                                        focusedItemIndex =
                                                            column.coerceAtMost(category.packages.size - 1)
                                                    },
                                                    onEnter = {
                                                        if (isPaymentEnabled && !isNavigatingToPackageBuy.value) {
                                                            // The flag is set before navigate is called, so a
                                                            // second Enter is ignored until the "packages" route
                                                            // is seen again; launchSingleTop also avoids
                                                            // stacking a second buy destination on top.
                                                            isNavigatingToPackageBuy.value = true
                                                            navController.navigate("package_buy/${pkg.id}") {
                                                                launchSingleTop = true
                                                            }
                                                        }
                                                    },
                                                )
                                            } else {
                                                false
                                            }
                                        },
                                )
                            }
                        }
                    }
                }

                if (stbState.purchaseHistoryList.isEmpty()) {
                    item {
                    }
                }
            }
        }

        is StbPackagesState.Error -> {
            // Being focusable lets the error area hold focus, so its key handler receives remote
            // presses.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .focusable(),
                contentAlignment = Alignment.Center,
            ) {
                NavErrorScreen(
                    errorMessage = stbState.errorMessage,
                    showRetry = stbState.retrying,
                    modifier = modifier.onKeyEvent {
                        // Every key event is consumed here; only a left or system-left press on
                        // ACTION_DOWN also opens the dialog.
                        if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                            val keyCode = it.nativeKeyEvent.keyCode
                            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT
                                && keyCode != KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT
                            ) {
                                return@onKeyEvent true
                            }
                            viewModel.showDialog()
                            return@onKeyEvent true
                        }
                        true
                    },
                    actions = *listOf(
                        ErrorAction("Retry") {
                            // Launched in AppViewModel's scope, it first re-emits the same error
                            // with retrying set to true, so NavErrorScreen gets showRetry, and
                            // then calls performRetry.
                            viewModel.viewModelScope.launch {
                                stbPackagesViewModel.emitState(
                                    StbPackagesState.Error(
                                        stbState.errorMessage,
                                        true
                                    ),
                                )
                                viewModel.performRetry()
                            }
                        },
                    ).toTypedArray(),
                )
            }
        }
    }
}

/**
 * Returns true after showing the dialog when the item index is null or -1, and false for any real
 * index; for example null gives true, -1 gives true and 0 gives false.
 */
private fun showDialogIfNoItemFocused(focusedItemIndex: Int?, appViewModel: AppViewModel): Boolean {
    if (focusedItemIndex != null && focusedItemIndex != -1) {
        return false
    }
    appViewModel.showDialog()
    return true
}
