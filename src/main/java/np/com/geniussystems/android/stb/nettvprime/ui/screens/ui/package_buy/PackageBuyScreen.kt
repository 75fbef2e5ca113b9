/*
 * Shows the package purchase screen from PackageBuyViewModel's flows. Its UI state decides between
 * a loading spinner, an error screen and the purchase layout. The view model is initialised once
 * when the screen enters composition. Choosing a payment button stores its index in the view
 * model, and pressing a sale button calls buy with the currently chosen option. buy either buys
 * through the wallet on this screen or stores an EPaymentStoreItem in the view model before
 * onEPaymentClick leaves for the e-payment page, so that page reads the choice from shared state.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.package_buy

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import np.com.geniussystems.android.stb.nettvprime.utils.onKeyDown
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.material3.Text
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.nettvprime.data.model.package_buy.EPaymentStoreItem
import np.com.geniussystems.android.stb.nettvprime.data.model.package_buy.SelectedPackageItem
import np.com.geniussystems.android.stb.nettvprime.ui.components.ApiErrorScreen
import np.com.geniussystems.android.stb.nettvprime.ui.components.CircularLoadingIndicator
import np.com.geniussystems.android.stb.nettvprime.ui.components.SecondaryButton
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageForSale
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModelItem
import theme.TextPrimaryColor
import theme.appTypography

/**
 * The package purchase, opened from the detail or seasons screen when the content needs a
 * subscription. It lists the packages on sale with their prices, the wallet balance and the
 * payment options. Paying by wallet buys the chosen package here; e-Payment and Khalti go on to
 * the e-payment page with it.
 */
@Composable
fun PackageBuyScreen(
    viewModel: PackageBuyViewModel,
    syvoBexViewModel: SyvoBexViewModel,
    onEPaymentClick: () -> Unit,
    onBackClick: () -> Unit,
    onPackageSuccess: (String) -> Unit
) {
    // Every value the screen uses comes from collected flows, so a change in the view model
    // recomposes the screen without any manual refresh.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val busy by viewModel.busy.collectAsState()
    val hasError by viewModel.hasErrorFlow.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val selectedPaymentIndex by viewModel.selectedPaymentIndexFlow.collectAsState()
    val resourcesUrl by syvoBexViewModel.resourcesBaseUrlFlow.collectAsState()
    // The refusal of the last wallet purchase, shown under the wallet balance.
    var purchaseMessage by remember { mutableStateOf("") }

    // Keyed on Unit, so initialize runs once per entry into composition and not on each
    // recomposition; Retry calls it again by hand.
    LaunchedEffect(Unit) {
        viewModel.initialize()
    }
    BackHandler { onBackClick() }

    // paymentOption is matched by exact text: "Wallet" buys here, "e-Payment" maps to the
    // "epayment" gateway, and any other text, an empty one included, maps to "khalti-scan".
    fun buy(item: PackageListModelItem, sale: PackageForSale, paymentOption: String) {
        if (paymentOption == "Wallet") {
            // A wallet purchase always asks for one unit of the chosen sale. On success the
            // package name goes to onPackageSuccess; otherwise the returned message becomes
            // purchaseMessage and is shown under the balance.
            viewModel.buyPackage(
                WalletBuyModel(
                    paymentGateway = "wallet",
                    packages = listOf(Packages(qty = 1, packageSaleId = sale.id.toLong()))
                )
            ) { message, isSuccess ->
                if (isSuccess) onPackageSuccess(item.name) else purchaseMessage = message
            }
        } else {
            // The selection must be stored before onEPaymentClick runs, because the e-payment page
            // gets the package only through the view model.
            viewModel.setSelectedPaymentItem(
                EPaymentStoreItem(
                    selectedPackageItem = SelectedPackageItem(
                        slug = item.slug,
                        quantity = 1.0,
                        paymentGateWay = if (paymentOption == "e-Payment") "epayment" else "khalti-scan",
                        subscriptionModel = item.type,
                        packageSaleId = sale.id.toString()
                    ),
                    resourcesUrl = resourcesUrl,
                    token = viewModel.appToken,
                    resellerName = viewModel.version,
                    subscriberId = viewModel.source.toString(),
                    serial = viewModel.deviceId
                )
            )
            onEPaymentClick()
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // The state is captured in a local so the Done branch can use its smart-cast fields.
        when (val state = uiState) {
            PackageBuyScreenUiState.Initial -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularLoadingIndicator()
            }

            is PackageBuyScreenUiState.Done -> {
                val packages = state.packageList
                val message = errorMessage
                // A null package list is treated like an error. The error screen appears only when
                // a message exists; with no message this branch draws nothing over the black
                // background. Retry clears the state before loading again.
                if (hasError || packages == null) {
                    if (message != null) {
                        ApiErrorScreen(
                            message,
                            onRetry = {
                                viewModel.reset()
                                viewModel.initialize()
                            },
                            onCancel = onBackClick,
                            isLoading = busy
                        )
                    }
                } else {
                    // With no payment options there are no payment buttons, and an index outside
                    // the list yields an empty option; buy then sends it to the e-payment path as
                    // "khalti-scan".
                    val paymentOptions = state.paymentOptions.orEmpty()
                    val paymentOption = paymentOptions.getOrNull(selectedPaymentIndex).orEmpty()
                    Column(
                        modifier = Modifier.padding(
                            start = scaledWidthDp(40), top = scaledHeightDp(40), end = scaledWidthDp(40)
                        )
                    ) {
                        Text(
                            text = "Buy a package",
                            style = appTypography().titleLarge.copy(color = TextPrimaryColor, fontWeight = FontWeight.Bold)
                        )
                        // A missing wallet shows a balance of 0.0.
                        Text(
                            text = "Wallet balance: ${state.walletInfo?.balance ?: 0.0}",
                            style = appTypography().body.copy(color = TextPrimaryColor)
                        )
                        if (purchaseMessage.isNotEmpty()) {
                            Text(text = purchaseMessage, style = appTypography().body.copy(color = Color.Red))
                        }
                        Spacer(Modifier.height(scaledHeightDp(12)))
                        Row(horizontalArrangement = Arrangement.spacedBy(scaledWidthDp(8))) {
                            // The option whose index equals selectedPaymentIndex is drawn as
                            // selected; pressing another only changes the index, and buy reads the
                            // new option on the next recomposition.
                            paymentOptions.forEachIndexed { index, option ->
                                SecondaryButton(
                                    // The button acts on the remote's OK key, as the detail's buttons do.
                                    modifier = Modifier.weight(1f).onKeyDown(onEnter = { viewModel.setSelectedPaymentIndex(index) }),
                                    onClick = { viewModel.setSelectedPaymentIndex(index) },
                                    onFocused = {},
                                    text = option,
                                    isSelected = index == selectedPaymentIndex
                                )
                            }
                        }
                        Spacer(Modifier.height(scaledHeightDp(12)))
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(scaledHeightDp(8))) {
                            // Each package shows its name above one button per sale.
                            items(packages) { item ->
                                Text(
                                    text = item.name,
                                    style = appTypography().titleMedium.copy(color = TextPrimaryColor)
                                )
                                Row(horizontalArrangement = Arrangement.spacedBy(scaledWidthDp(8))) {
                                    // The busy check drops presses while a request is running, so
                                    // a second purchase cannot start on top of the first; the
                                    // label uses the sale's displayName, or its duration when
                                    // there is none.
                                    item.packageForSale.forEach { sale ->
                                        SecondaryButton(
                                            modifier = Modifier.onKeyDown(onEnter = { if (!busy) buy(item, sale, paymentOption) }),
                                            onClick = { if (!busy) buy(item, sale, paymentOption) },
                                            onFocused = {},
                                            text = "${sale.displayName ?: sale.duration}: ${sale.priceWithVat}",
                                            isLoading = busy
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
