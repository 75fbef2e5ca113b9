package np.com.geniussystems.stb.account.ui.screen.purchase_history

import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.tv.material3.Text
import dimens.scaledDp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PurchasedPackage
import np.com.geniussystems.stb.account.model.ErrorAction
import np.com.geniussystems.stb.account.model.ErrorMessage
import np.com.geniussystems.stb.account.model.PurchaseInfo
import np.com.geniussystems.stb.account.ui.AppViewModel
import np.com.geniussystems.stb.account.ui.screen.purchase_history.component.NavErrorScreen
import np.com.geniussystems.stb.account.ui.screen.purchase_history.component.PurchaseItem
import theme.appTypography
import theme.textColor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Composable function to display a "No Data Found" or similar message.
 *
 * @param itemName The name of the item type not found (e.g., "packages").
 * @param modifier Modifier for the root composable.
 */
@Composable
fun NotFound(itemName: String = "", modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Pixels divided by density gives dp. For example, 1080 px at density 2.0 is 540 dp, times 0.7
    // gives 378, which is then scaled.
    val screenHeight = (context.resources.displayMetrics.heightPixels /
            context.resources.displayMetrics.density * 0.7).toInt().scaledDp() // Use 70% of screen height
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    interactionSource.collectIsFocusedAsState()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(screenHeight)
            .focusRequester(focusRequester)
            .focusable(interactionSource = interactionSource),
        contentAlignment = Alignment.Center
    ) {
        val displayMessage = "No $itemName found.".trim()
        Text(
            text = displayMessage.replaceFirstChar { it.uppercaseChar() },
            color = textColor,
            style = appTypography().body.copy(letterSpacing = 0.0.sp)
        )
    }
}

/**
 * Displays the purchase history screen.
 *
 * This screen fetches purchase history from the server and displays it.
 * It supports pagination and shows the dialog when the left key is pressed.
 *
 * @param navController The NavController for navigation.
 * @param modifier Modifier for the root composable.
 */
@Composable
fun PurchaseHistoryScreen(navController: NavController, modifier: Modifier = Modifier) {
    val context = LocalContext.current

    // Obtain shared ViewModels tied to the activity
    val appViewModel = viewModel<AppViewModel>(context as ComponentActivity)
    val historyViewModel = viewModel<PurchaseHistoryViewModel>(context as ComponentActivity)

    // Collect state from ViewModels
    val purchasedPackages = historyViewModel.packages.collectAsState() // Packages from history
    // Row focus requesters are indexed by the row's position in state.purchaseHistoryList.
    val focusRequester = historyViewModel.focusRequesters.collectAsState().value // Focus requesters for the history rows
    val myStbLazyListState = rememberLazyListState() // State for the LazyColumn
    val purchaseHistoryState by historyViewModel.uiState.collectAsState() // Current screen state
    val errorState by historyViewModel.errorVisibleFlow.collectAsState() // Error visibility
    val retry by historyViewModel.isLoading.collectAsState() // Retry enabled state
    val errorMessage by historyViewModel.errorMessage.collectAsState() // Error message
    val loading by appViewModel.loadingFlow.collectAsState() // Loading state
    val history by historyViewModel.packages.collectAsState() // List of purchase history
    val historyNextUrl by appViewModel.nextPageUrlFlow.collectAsState() // URL for next page

    // Effect to fetch purchase history on first composition
    LaunchedEffect(Unit) {
        historyViewModel.setUiState(PurchaseHistoryState.Loading) // Set initial state to loading
        // The global loading flag decides whether to fetch. When it is already off, the packages
        // held by appViewModel are reused and no request is made.
        if (appViewModel.loadingFlow.value) {
            // Fetch history from the server
            appViewModel.fetchPurchaseHistory(
                onSuccess = {
                    historyViewModel.setPackages(it) // Update history list
                    historyViewModel.viewModelScope.launch {
                        delay(500) // Small delay before hiding loading
                        appViewModel.hideLoading() // Hide global loading indicator
                        // The effect keyed on purchasedPackages does not re-run when an empty list
                        // stays empty, so the empty result is saved explicitly once the loading
                        // flag has dropped.
                        if (it.isEmpty() && !appViewModel.loadingFlow.value) {
                            savePurchaseHistory(purchasedPackages, historyViewModel)
                        }
                    }
                },
                onError = {
                    if (historyViewModel.packages.value.isEmpty()) {
                        // If error and no current history, show error state
                        historyViewModel.setErrorVisible(true)
                        historyViewModel.setErrorMessage(it)
                        // The screen state is set inside a coroutine on the ViewModel scope rather
                        // than directly in the callback.
                        historyViewModel.viewModelScope.launch {
                            historyViewModel.setUiState(PurchaseHistoryState.Error)
                        }
                    }
                }
            )
        } else {
            // Use already fetched packages
            historyViewModel.setPackages(appViewModel.purchasedPackagesFlow.value)
        }

        // Observe scroll position for pagination
        snapshotFlow { myStbLazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { index ->
                // If last visible item is the last in the list and there's a next page URL
                if (index == history.size && historyNextUrl != null) {
                    // Fires when the last visible index equals history.size. With the leading
                    // placeholder absent, rows sit at 0..size-1 and the trailing placeholder at
                    // index size, so 20 rows put it at index 20. snapshotFlow emits only when the
                    // index changes, so reaching that placeholder requests one page. `history` and
                    // `historyNextUrl` are read inside collect, so a change to them alone does not
                    // re-emit.
                    appViewModel.fetchPurchaseHistory(
                        appViewModel.nextPageUrlFlow.value,
                        onSuccess = {
                            historyViewModel.viewModelScope.launch {
                                // New rows are appended to the current list, not used to replace
                                // it.
                                historyViewModel.appendPurchasedPackages(it) // Append new data
                            }
                        },
                        onError = { }
                    )
                }
            }

    }

    // Effect to map purchased packages to history list when they change
    LaunchedEffect(purchasedPackages.value) {
        // While loading with no packages yet, wait for data
        if (!appViewModel.loadingFlow.value || purchasedPackages.value.isNotEmpty()) {
            // Skipped only while the global loading flag is set and no packages have arrived, so
            // an empty list is not saved ahead of the first fetch.
            savePurchaseHistory(purchasedPackages, historyViewModel)
        }
    }

    // Handle back button press
    BackHandler(
        enabled = false,
        onBack = {
            appViewModel.showDialog() // Show dialog on back press
        }
    )

    // Render UI based on the current screen state
    when (val state = purchaseHistoryState) {
        PurchaseHistoryState.Loading -> {
            // Display loading placeholders
            LazyColumn(
                modifier
                    .fillMaxSize()
                    .focusable()
                    .onPreviewKeyEvent { // Left key opens the dialog, every key is consumed
                        // While placeholders are shown every key is consumed, so focus cannot
                        // leave the list. Left still opens the dialog.
                        if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                            when (it.nativeKeyEvent.keyCode) {
                                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                                    appViewModel.showDialog()
                                    true // Event handled
                                }
                                else -> true
                            }
                        } else true
                    },
                contentPadding = PaddingValues(top = 96.scaledDp(), bottom = 16.scaledDp()),
                verticalArrangement = Arrangement.spacedBy(16.scaledDp()),
            ) {
                // Ten fixed placeholder rows, independent of any data and not tied to the shared
                // list state.
                items(10) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(48.scaledDp())
                            .background(textColor.copy(alpha = 0.1f))
                    )
                }
            }
        }

        is PurchaseHistoryState.Done -> {
            // Display the fetched purchase history
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .onPreviewKeyEvent { // Left key opens the dialog
                        // Keys other than left are passed through so the D-pad can move focus
                        // between rows.
                        if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                            when (it.nativeKeyEvent.keyCode) {
                                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                                    appViewModel.showDialog()
                                    true // Event handled
                                }
                                else -> false // Other keys not consumed
                            }
                        } else false // Other actions not handled
                    },
                state = myStbLazyListState,
                contentPadding = PaddingValues(top = 96.scaledDp(), bottom = 24.scaledDp()),
                verticalArrangement = Arrangement.spacedBy(16.scaledDp()),
            ) {
                // Show a loading placeholder while loading
                if (loading) {
                    // This leading placeholder shifts every row index up by one, so while it
                    // shows, the pagination check above lines up with the last data row instead of
                    // the trailing placeholder.
                    item {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(48.scaledDp())
                                .background(textColor.copy(alpha = 0.1f))
                        )
                    }
                }

                // historyFlow must hold at least one FocusRequester per row, otherwise indexing by
                // row position throws.
                itemsIndexed(state.purchaseHistoryList) { index, info ->
                    PurchaseItem(
                        purchaseInfo = info,
                        modifier = Modifier.focusRequester(focusRequester[index])
                    )
                }

                // Show more loading indicator if there's a next page URL
                if (historyNextUrl != null) {
                    item {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(48.scaledDp())
                                .background(textColor.copy(alpha = 0.1f))
                        )
                    }
                }

                // Show "No data found" message if the list is empty
                if (state.purchaseHistoryList.isEmpty()) {
                    // With an empty list and a next-page URL, the trailing placeholder and this
                    // message both appear.
                    item {
                        NotFound(itemName = "purchase history")
                    }
                }
            }
        }

        PurchaseHistoryState.Error -> {
            Box(Modifier.fillMaxSize().focusable()) {
                if (errorState) {
                    // A fixed fallback message is shown when no error has been recorded.
                    NavErrorScreen(
                        errorMessage = errorMessage ?: ErrorMessage(errorCode = 1417, errorMessage = "Something went wrong. Please try again later", from = "purchase_history"),
                        showRetry = retry,
                        modifier = modifier.onPreviewKeyEvent { // Left key opens the dialog, every key is consumed
                            if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                                when (it.nativeKeyEvent.keyCode) {
                                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                                        appViewModel.showDialog()
                                        true // Event handled
                                    }
                                    else -> true
                                }
                            } else true
                        },
                        actions = *listOf(
                            ErrorAction(
                                title = "Retry",
                                task = {
                                    appViewModel.viewModelScope.launch {
                                        // The retry flag is passed to the error screen as its
                                        // loading indicator and is cleared in both callbacks.
                                        historyViewModel.setLoading(true)
                                        appViewModel.fetchPurchaseHistory(
                                            onSuccess = {
                                                historyViewModel.setLoading(false)
                                                historyViewModel.setErrorVisible(false)
                                                historyViewModel.setPackages(it)
                                            },
                                            onError = {
                                                historyViewModel.setErrorVisible(true)
                                                historyViewModel.setLoading(false)
                                                historyViewModel.setErrorMessage(it)
                                                historyViewModel.viewModelScope.launch {
                                                    historyViewModel.setUiState(PurchaseHistoryState.Error)
                                                }
                                            }
                                        )
                                    }
                                }
                            )
                        ).toTypedArray()
                    )
                }
            }
        }
    }
}

/**
 * Maps the purchased packages to display rows and saves them in [historyViewModel].
 *
 * @param purchasedPackages The purchased packages to map.
 * @param historyViewModel The ViewModel that stores the mapped history.
 */
suspend fun savePurchaseHistory(
    purchasedPackages: State<List<PurchasedPackage>>,
    historyViewModel: PurchaseHistoryViewModel
) {
    val list = purchasedPackages.value.map { purchasedPackage ->
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFormat: DateFormat = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault())
        // A missing order detail or expiry turns into the text "null", which fails to parse and
        // ends in the catch below as "-".
        val expiryDate = purchasedPackage.subscriberOrderDetail?.firstOrNull()?.expiryDate.toString()
        val formattedExpiry = try {
            val date = inputFormat.parse(expiryDate)
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Expiries at midnight are shown without a time
                if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0 && calendar.get(Calendar.SECOND) == 0) {
                    SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
                } else {
                    outputFormat.format(date)
                }
            } else {
                "-"
            }
        } catch (e: Exception) {
            "-"
        }
        PurchaseInfo(
            purchasedPackage.getSerial(),
            purchasedPackage.name ?: "",
            purchasedPackage.amount.toString(),
            purchasedPackage.paymentMethod ?: "",
            formattedExpiry,
            if (purchasedPackage.status.equals("N/A")) "-" else purchasedPackage.status ?: "-"
        )
    }
    historyViewModel.setPurchaseInfoList(list)
}
