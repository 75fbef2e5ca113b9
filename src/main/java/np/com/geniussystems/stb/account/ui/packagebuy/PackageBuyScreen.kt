/*
 * Renders a package purchase screen where the user picks a package, a duration and a payment
 * method. From there the user pays by e-payment or Khalti hand-off, by wallet, through an offer
 * subscription, or after applying a coupon. Three remembered MutableIntState indices (package,
 * duration, payment method) are the shared selection state. The startup effect seeds them, the
 * builder functions read them to produce ExpandableItem rows, and the list's click callback writes
 * them back, which recomposes the rows. The drawn content follows the view model's uiState (Error,
 * Loading or Done), and the coupon entry and coupon summary overlays are drawn on top inside the
 * same Box.
 */
package np.com.geniussystems.stb.account.ui.packagebuy

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import dimens.scaledHeight
import dimens.scaledSp
import dimens.scaledWidth
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageForSale
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModelItem
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletInfoWrapper
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.stb.account.R
import np.com.geniussystems.stb.account.model.EPaymentStoreItem
import np.com.geniussystems.stb.account.model.ErrorAction
import np.com.geniussystems.stb.account.model.ErrorMessage
import np.com.geniussystems.stb.account.model.PaymentMethod
import np.com.geniussystems.stb.account.model.SelectedPackageItem
import np.com.geniussystems.stb.account.ui.AppViewModel
import np.com.geniussystems.stb.account.ui.component.LoadingIndicator
import np.com.geniussystems.stb.account.ui.component.appToast
import np.com.geniussystems.stb.account.ui.screen.ActionKey
import np.com.geniussystems.stb.account.ui.screen.ExpandableItem
import np.com.geniussystems.stb.account.ui.screen.ExpandableItemType
import np.com.geniussystems.stb.account.ui.screen.InnerExpandedListItem
import np.com.geniussystems.stb.account.ui.screen.PackageBuyExpandableList
import theme.AppTypography
import theme.ErrorBodyColor
import theme.ErrorTitleColor
import theme.WalletLabelColor
import theme.responsiveTypography

/**
 * Builds the purchase UI for the package whose id equals packageId. That id must match exactly one
 * entry of the AppViewModel package list, because the startup effect looks it up with single.
 * onPaymentStart is called after an e-payment store item has been stored in the view model.
 * onWalletSuccess receives the package name after a wallet, coupon-wallet or offer purchase
 * succeeds.
 */
@Composable
fun PackageBuyScreen(
    packageId: Int,
    onPaymentStart: () -> Unit,
    onBackPressed: () -> Unit,
    onWalletSuccess: (String) -> Unit,
) {

    // Index into the package list. The next two index into the chosen package's packageForSale
    // list and into the displayed payment methods. All three are read by every builder below and
    // rewritten by the click handlers.
    val selectedPackageIndex = remember { mutableIntStateOf(0) }
    val selectedDurationIndex = remember { mutableIntStateOf(0) }
    // An index of -1 means no payment method is selected, which is how offer packages are
    // represented.
    val selectedPaymentMethodIndex = remember { mutableIntStateOf(0) }
    // False when the wallet balance does not strictly exceed the selected sale's price; it
    // switches the wallet row's label to the insufficient-balance text.
    val sufficientBalance = remember { mutableStateOf(true) }
    val context = LocalContext.current
    // Scoped to the activity, so this instance, with its package list and subscriber data, is
    // shared with other screens of the same activity; the cast throws if the context is not a
    // ComponentActivity.
    val appViewModel: AppViewModel = hiltViewModel(context as ComponentActivity)
    // Read from the flow's current value at each recomposition without subscribing to it; a null
    // value falls back to an empty PackageListModel.
    val packagesList = appViewModel.packageListFlow.value ?: PackageListModel()
    // Scoped to the nearest ViewModelStoreOwner rather than the activity, so this state belongs to
    // this screen alone.
    val packageBuyViewModel: PackageBuyViewModel = hiltViewModel()
    val paymentInProgress by packageBuyViewModel.paymentInProgress.collectAsState()
    // Seeded only when the subscriber's wallet info is a ValidWallet; any other wrapper gives
    // null, which the balance checks treat as 0.0. The Done branch later overwrites it from
    // walletState.
    var walletInfo = remember {
        mutableStateOf<WalletModel?>(
            (appViewModel.subscriberDetailFlow.value?.walletInfo as? WalletInfoWrapper.ValidWallet)?.wallet
        )
    }
    // Set by the startup effect when the package's first sale has invoice "offer". It hides the
    // payment method and price rows and makes proceed request the offer instead of a payment.
    val isOffer = remember { mutableStateOf(false) }
    var showApplyCoupon by remember { mutableStateOf(false) }
    var showCouponApplied by remember { mutableStateOf(false) }
    var couponText by remember { mutableStateOf("") }
    var couponLoading by remember { mutableStateOf(false) }
    // Filled together with priceState by a successful coupon call; the coupon summary overlay is
    // shown only while both are non-null.
    var discountInfoState by remember { mutableStateOf<PackageDiscountInfo?>(null) }
    var priceState by remember { mutableStateOf<Double?>(null) }
    // Back presses are ignored until this flag is set 400 ms after first composition, so a back
    // event arriving while the screen opens does not close it.
    val canHandleBack = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        delay(400)
        canHandleBack.value = true
    }

    // The handler is always enabled, so during the first 400 ms back is consumed and does nothing
    // instead of reaching an outer handler.
    BackHandler {
        if (canHandleBack.value) {
            onBackPressed()
        }
    }

    // Runs once when the screen enters composition. It locates the package, primes the view model
    // and then chooses the default payment method for the first duration.
    LaunchedEffect(Unit) {
        appViewModel.collapseDrawer()
        // single throws when no item has this id and also when more than one does.
        val item = packagesList.single { it.id == packageId }
        appViewModel.showLoading()
        selectedPackageIndex.intValue = packagesList.indexOf(item)
        packageBuyViewModel.setSaleId(item.id)
        packageBuyViewModel.setCouponCode(appViewModel._baseUrl.value)
        // The package list flow value is dereferenced with !!, so a null value throws here.
        packageBuyViewModel.initialize(appViewModel.packageListFlow.value!!)
        // The duration index is still 0 here, so the default method is chosen from the package's
        // first sale.
        val sale = packagesList[selectedPackageIndex.intValue].packageForSale[selectedDurationIndex.intValue]

        // A sale with a converted price gets e-payment only (index 0); otherwise wallet (index 1)
        // is preselected when it covers the price. With balance 600.0 and price 500.0, index 1 is
        // selected. With balance 500.0 and price 500.0, the strict comparison fails, so index 0 is
        // selected and sufficientBalance is false.
        if (!hasConvertedPrice(sale)) {
            val walletAmount = walletInfo.value?.balance ?: 0.0
            if (walletAmount > getConvertedPrice(sale)) {
                sufficientBalance.value = true
                selectedPaymentMethodIndex.intValue = 1
            } else {
                sufficientBalance.value = false
                selectedPaymentMethodIndex.intValue = 0
            }
        } else {
            selectedPaymentMethodIndex.intValue = 0
            sufficientBalance.value = true
        }
        // Only the first sale's invoice decides offer mode. The -1 index then resolves to no
        // method, which sends proceed to its else branch.
        isOffer.value = item.packageForSale[0].invoice == "offer"
        if (isOffer.value) {
            selectedPaymentMethodIndex.intValue = -1
        }
    }

    val errorState by packageBuyViewModel.errorMessage.collectAsState()
    val errorDialogShown by packageBuyViewModel.errorDialogFlow.collectAsState()
    var isExpanded by remember { mutableStateOf(false) }
    // appToast returns a text state and a visibility state; the handlers set the text first, then
    // visibility, to show a message.
    val (toastText, toastVisible) = appToast()
    val state by packageBuyViewModel.uiState.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {

        // Only Done builds the selection list, and it relies on the indices the startup effect has
        // already seeded.
        when (state) {
            PackageBuyScreenUiState.Error -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .focusable()
                ) {
                    // Used when the view model has not set a message, so the error screen always
                    // has something to show.
                    val error = errorState ?: ErrorMessage(1417, "Something went wrong. Please try again later", "packages")
                    val actions = listOf(
                        ErrorAction("Retry") {
                            // The retry coroutine runs in the activity-scoped AppViewModel's
                            // scope, so it outlives this composable. It shows the shared loader
                            // and re-initializes from the current package list, which must be
                            // non-null.
                            appViewModel.viewModelScope.launch {
                                appViewModel.showLoading()
                                packageBuyViewModel.initialize(appViewModel.packageListFlow.value!!)
                            }
                        },
                        ErrorAction("Cancel") {
                            onBackPressed()
                        }
                    ).toTypedArray()
                    // errorDialogShown is passed as showLoader, so the error screen overlays its
                    // spinner while that flow is true; the supplied modifier consumes no key
                    // events.
                    PackageBuyErrorScreen(
                        error,
                        errorDialogShown,
                        Modifier.onKeyEvent { false },
                        *actions,
                        onDismiss = onBackPressed
                    )
                }
            }

            // Shown while uiState is Loading; the nested Box only centres the indicator.
            PackageBuyScreenUiState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingIndicator()
                    }
                }
            }

            is PackageBuyScreenUiState.Done -> {
                // Replaces the wallet on each recomposition of Done with the view model's
                // collected wallet, so the later balance comparisons use its latest value.
                walletInfo.value = packageBuyViewModel.walletState.collectAsState().value

                // Collecting this flow makes package list updates recompose the Done branch, while
                // the image and click handlers read the outer packagesList snapshot.
                val packageList = appViewModel.packageListFlow.collectAsState().value as ArrayList<PackageListModelItem>
                // Decides for the current package and duration whether the wallet option exists
                // and which header text is shown.
                val isConvertedSale = hasConvertedPrice(
                    packageList[selectedPackageIndex.intValue].packageForSale[selectedDurationIndex.intValue]
                )

                // Used when the view model has no methods yet. A converted sale gets e-payment
                // only; otherwise the order is e-payment then wallet, which is the order the index
                // 1 default above assumes.
                var paymentMethods = packageBuyViewModel.paymentMethods.collectAsState().value
                // When the view model already supplies methods and the sale is converted, only the
                // wallet entry is removed by id and the remaining order is kept.
                if (paymentMethods.isEmpty()) {
                    paymentMethods = if (isConvertedSale) {
                        arrayListOf(PackageBuyViewModel.ePaymentMethod)
                    } else {
                        arrayListOf(PackageBuyViewModel.ePaymentMethod, PackageBuyViewModel.walletMethod)
                    }
                } else if (isConvertedSale) {
                    paymentMethods = paymentMethods.filter { it.id != PackageBuyViewModel.walletMethod.id }.toMutableList()
                }

                // Sets the label on the shared walletMethod object, so every list holding that
                // object, including the coupon overlay's, shows the same text.
                PackageBuyViewModel.walletMethod.text =
                    if (!sufficientBalance.value) "Wallet (Insufficient Balance)" else "Wallet"

                // One row per sale of the selected package, with the row at the duration index
                // marked selected.
                val durationItems = buildDurationItems(packageList, selectedPackageIndex, selectedDurationIndex)

                // An empty ArrayList is passed, so packageItems is empty and the package row has
                // no inner choices.
                val packageItems = buildPackageItems(ArrayList(), selectedPackageIndex)

                // The selected flag and the wallet shortfall flag are computed from the current
                // indices and wallet, so these rows change whenever any of them change.
                val paymentMethodItems = buildPaymentMethodItems(
                    paymentMethods,
                    selectedPaymentMethodIndex,
                    packageList,
                    selectedPackageIndex,
                    selectedDurationIndex,
                    walletInfo.value,
                    isConvertedSale
                )

                // Keeps the index inside the displayed list after filtering. For example, index 1
                // with only the e-payment row present becomes 0. An empty list sets -1, so proceed
                // resolves no method.
                if (paymentMethodItems.isNotEmpty() && selectedPaymentMethodIndex.intValue >= paymentMethodItems.size) {
                    selectedPaymentMethodIndex.intValue = paymentMethodItems.size - 1
                } else if (paymentMethodItems.isEmpty()) {
                    selectedPaymentMethodIndex.intValue = -1
                }

                // The click callback below treats outer indices 0, 1 and 2 as the package,
                // duration and payment rows, which are their positions in this list when the
                // payment row is present.
                val expandableItems = buildExpandableItemsList(
                    context,
                    packageList,
                    selectedPackageIndex,
                    packageItems,
                    selectedDurationIndex,
                    durationItems,
                    paymentMethodItems,
                    selectedPaymentMethodIndex,
                    isOffer.value
                )

                Row {
                    Box(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .fillMaxSize()
                    ) {
                        // The image comes from the packagesList snapshot at the selected index and
                        // updates when the package index changes.
                        AsyncImage(
                            model = packagesList[selectedPackageIndex.intValue].image,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(PaddingValues(horizontal = scaledWidth(32), vertical = scaledHeight(4)))
                        )
                    }
                    Column {
                        // Header card: a converted sale shows a plain title, and any other sale
                        // shows the wallet balance.
                        Card(
                            modifier = Modifier
                                .focusable(false)
                                .height(scaledHeight(88))
                                .fillMaxWidth()
                                .shadow(scaledHeight(8)),
                            shape = RoundedCornerShape(0.dp),
                            colors = CardDefaults.cardColors(containerColor = Color(0xFF1A1C1E)),
                            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                            border = BorderStroke(0.dp, Color.Transparent)
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(PaddingValues(scaledWidth(24), scaledWidth(24))),
                                verticalArrangement = Arrangement.Bottom
                            ) {
                                Row(modifier = Modifier.fillMaxWidth()) {
                                    // Converted sales never offer the wallet, so the balance is
                                    // shown only for non-converted ones.
                                    if (isConvertedSale) {
                                        Text(
                                            text = "Buy Package",
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = responsiveTypography(AppTypography).displaySmall.copy(
                                                color = Color.White,
                                                fontSize = scaledSp(20f)
                                            )
                                        )
                                    } else {
                                        Text(
                                            text = context.getString(R.string.wallet_balance) + ": ",
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = responsiveTypography(AppTypography).displaySmall.copy(
                                                color = WalletLabelColor,
                                                fontSize = scaledSp(20f)
                                            )
                                        )
                                        // The balance is formatted with Double's toString after
                                        // the fixed prefix, so 1500 shows as 1500.0.
                                        Text(
                                            text = "BDT. " + "${walletInfo.value?.balance}",
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = responsiveTypography(AppTypography).displaySmall.copy(
                                                color = Color.White,
                                                fontSize = scaledSp(20f)
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // While a payment request is in progress, the list is replaced by a
                        // spinner, so proceed cannot be triggered again from it.
                        if (!paymentInProgress) {
                            PackageBuyExpandableList(
                                Modifier,
                                expandableItems,
                                { outerIndex, innerIndex ->
                                    when (outerIndex) {
                                        0 -> {
                                            // Package changed: reset the duration and pick the default payment method
                                            selectedPackageIndex.intValue = innerIndex
                                            selectedDurationIndex.intValue = 0

                                            // Same default rule as the startup effect, applied to
                                            // the new package's first sale: a strictly larger
                                            // balance preselects wallet, otherwise e-payment.
                                            val sale = packagesList[selectedPackageIndex.intValue]
                                                .packageForSale[selectedDurationIndex.intValue]

                                            if (!hasConvertedPrice(sale)) {
                                                val walletAmount = walletInfo.value?.balance ?: 0.0
                                                selectedPaymentMethodIndex.intValue =
                                                    if (walletAmount > getConvertedPrice(sale)) {
                                                        sufficientBalance.value = true
                                                        1
                                                    } else {
                                                        sufficientBalance.value = false
                                                        0
                                                    }
                                            } else {
                                                selectedPaymentMethodIndex.intValue = 0
                                                sufficientBalance.value = true
                                            }
                                        }

                                        1 -> {
                                            // Duration changed: keep the selection only while the wallet still covers the price
                                            selectedDurationIndex.intValue = innerIndex

                                            // Unlike a package change, a covering balance keeps
                                            // the method the user already had, while an uncovered
                                            // price forces index 0. With wallet selected, balance
                                            // 300.0 and new price 450.0, the index becomes 0 and
                                            // sufficientBalance false.
                                            val sale = packagesList[selectedPackageIndex.intValue]
                                                .packageForSale[selectedDurationIndex.intValue]

                                            if (!hasConvertedPrice(sale)) {
                                                val walletAmount = walletInfo.value?.balance ?: 0.0
                                                selectedPaymentMethodIndex.intValue =
                                                    if (walletAmount > getConvertedPrice(sale)) {
                                                        sufficientBalance.value = true
                                                        selectedPaymentMethodIndex.intValue
                                                    } else {
                                                        sufficientBalance.value = false
                                                        0
                                                    }
                                            } else {
                                                selectedPaymentMethodIndex.intValue = 0
                                                sufficientBalance.value = true
                                            }
                                        }

                                        2 -> {
                                            // innerIndex is a position in the displayed payment
                                            // method list, which matches the list indexed by the
                                            // proceed handler.
                                            selectedPaymentMethodIndex.intValue = innerIndex
                                        }
                                    }
                                },
                                { isExpanded = it },
                                1,
                                {
                                    // Proceed handler. It resolves the sale and the payment method
                                    // id from the current indices; any index outside the list,
                                    // including -1, yields null.
                                    val sale = packageList[selectedPackageIndex.intValue]
                                        .packageForSale[selectedDurationIndex.intValue]
                                    val paymentMethodId =
                                        if (selectedPaymentMethodIndex.intValue >= 0 && selectedPaymentMethodIndex.intValue < paymentMethods.size) {
                                            paymentMethods[selectedPaymentMethodIndex.intValue].id
                                        } else {
                                            null
                                        }
                                    val saleId = sale.id
                                    when (paymentMethodId) {
                                        PackageBuyViewModel.ePaymentMethod.id, PackageBuyViewModel.khaltiMethod.id -> {
                                            // Uses the converted price when present, otherwise
                                            // priceWithVat.
                                            val price = getConvertedPrice(sale)
                                            // Maps the e-payment id to "epayment" and the Khalti
                                            // id to "khalti-scan". The store item is stored before
                                            // onPaymentStart, so the next screen can read it from
                                            // the view model.
                                            val paymentMethod = if (paymentMethodId == PackageBuyViewModel.ePaymentMethod.id) "epayment" else "khalti-scan"
                                            val selectedItem = SelectedPackageItem("packages", price, paymentMethod, "buy", saleId.toString())
                                            packageBuyViewModel.setSelectedStoreItem(
                                                EPaymentStoreItem(
                                                    selectedItem,
                                                    packageBuyViewModel.couponInputFlow.value,
                                                    packageBuyViewModel.accountId,
                                                    packageBuyViewModel.appKey,
                                                    packageBuyViewModel.saleId.toString(),
                                                    packageBuyViewModel.userId
                                                )
                                            )
                                            onPaymentStart()
                                        }

                                        PackageBuyViewModel.walletMethod.id -> {
                                            // Sends one Packages entry for the chosen sale. A
                                            // failure shows the returned message as a toast, and a
                                            // success passes the package name to onWalletSuccess.
                                            packageBuyViewModel.buyPackage(
                                                WalletBuyModel("wallet", arrayListOf(Packages(1, saleId.toLong())))
                                            ) { message, success ->
                                                if (!success) {
                                                    toastText.value = message
                                                    toastVisible.value = true
                                                } else {
                                                    onWalletSuccess(packageList[selectedPackageIndex.intValue].name)
                                                }
                                            }
                                        }

                                        else -> {
                                            // With no method resolved, only offer packages act;
                                            // for a non-offer package, proceed then does nothing.
                                            if (isOffer.value) {
                                                packageBuyViewModel.getOffer(Packages(1, saleId.toLong())) { message, success ->
                                                    if (!success) {
                                                        toastText.value = message
                                                        toastVisible.value = true
                                                    } else {
                                                        onWalletSuccess(packageList[selectedPackageIndex.intValue].name)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                },
                                { invokeCallback(onBackPressed) },
                                { invokeCallback(onBackPressed) },
                                { showApplyCoupon = true }
                            )
                        } else {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                LoadingIndicator()
                            }
                        }
                    }
                }
            }
        }

        // The coupon entry overlay is drawn after the main content, so it sits on top of it; its
        // first and third callbacks both just close it.
        if (showApplyCoupon) {
            val item = packagesList.getOrNull(selectedPackageIndex.intValue)
            ApplyCouponScreen(
                item?.name ?: "",
                item?.image ?: "",
                { showApplyCoupon = false },
                { code ->
                    couponLoading = true
                    couponText = code
                    // The sale is captured when the code is submitted, so the result callback uses
                    // the price and sale id of the selection at that moment.
                    val sale = packagesList[selectedPackageIndex.intValue].packageForSale[selectedDurationIndex.intValue]
                    packageBuyViewModel.applyCoupon(
                        packagesList[selectedPackageIndex.intValue].id.toString(),
                        code,
                        sale.id,
                        1
                    ) { result ->
                        couponLoading = false
                        // On success the entry overlay is swapped for the summary overlay.
                        // priceState is the sale's priceWithVat, not its converted price.
                        result.onSuccess {
                            discountInfoState = it
                            priceState = sale.priceWithVat
                            showApplyCoupon = false
                            showCouponApplied = true
                        }
                        // On failure the exception message, or a fixed fallback, is shown as a
                        // toast, and the entry overlay stays open for another attempt.
                        result.exceptionOrNull()?.let {
                            toastText.value = it.message ?: "Failed to apply coupon"
                            toastVisible.value = true
                        }
                    }
                },
                { showApplyCoupon = false },
                couponLoading
            )
        }

        // Both values are checked for null here, so the !! reads passed to CouponAppliedScreen
        // cannot throw.
        if (showCouponApplied && discountInfoState != null && priceState != null) {
            val item = packagesList.getOrNull(selectedPackageIndex.intValue)
            val walletBalance = packageBuyViewModel.walletState.collectAsState().value
            val sale = packagesList.getOrNull(selectedPackageIndex.intValue)
                ?.packageForSale
                ?.getOrNull(selectedDurationIndex.intValue)
            val isConvertedSale = sale?.let { hasConvertedPrice(it) } ?: false
            // Built without the view model's list: e-payment only for a converted sale, otherwise
            // e-payment then wallet.
            val couponPaymentMethods = if (isConvertedSale) {
                listOf(PackageBuyViewModel.ePaymentMethod)
            } else {
                listOf(PackageBuyViewModel.ePaymentMethod, PackageBuyViewModel.walletMethod)
            }
            CouponAppliedScreen(
                item?.name ?: "",
                item?.image ?: "",
                priceState!!,
                discountInfoState!!,
                walletBalance,
                couponPaymentMethods,
                { paymentMethodId, finalPrice ->
                    val saleId = packagesList[selectedPackageIndex.intValue]
                        .packageForSale[selectedDurationIndex.intValue].id
                    // finalPrice comes back from CouponAppliedScreen, so the discounted amount is
                    // what gets paid.
                    when (paymentMethodId) {
                        PackageBuyViewModel.ePaymentMethod.id, PackageBuyViewModel.khaltiMethod.id -> {
                            val paymentMethod = if (paymentMethodId == PackageBuyViewModel.ePaymentMethod.id) "epayment" else "khalti-scan"
                            // Unlike the plain proceed path, the action string here is empty. The
                            // store item also carries the entered coupon code and the package id,
                            // which falls back to 0 when the package is missing.
                            val selectedItem = SelectedPackageItem("packages", finalPrice, paymentMethod, "", saleId.toString())
                            packageBuyViewModel.setSelectedStoreItem(
                                EPaymentStoreItem(
                                    selectedItem,
                                    packageBuyViewModel.couponInputFlow.value,
                                    packageBuyViewModel.accountId,
                                    packageBuyViewModel.appKey,
                                    packageBuyViewModel.saleId.toString(),
                                    packageBuyViewModel.userId,
                                    couponText,
                                    item?.id ?: 0
                                )
                            )
                            // The summary is closed before handing off, so it is not visible if
                            // this screen is shown again.
                            showCouponApplied = false
                            onPaymentStart()
                        }

                        PackageBuyViewModel.walletMethod.id -> {
                            // The wallet coupon purchase sends the package id as a string and the
                            // single-sale body with the coupon code attached.
                            val itemId = (item?.id).toString()
                            packageBuyViewModel.buyPackageWithCoupon(
                                itemId,
                                WalletBuyModel("wallet", arrayListOf(Packages(1, saleId.toLong())), couponText)
                            ) { message, success ->
                                if (!success) {
                                    toastText.value = message
                                    toastVisible.value = true
                                } else {
                                    onWalletSuccess(packagesList[selectedPackageIndex.intValue].name)
                                }
                            }
                        }
                    }
                },
                {
                    // Both close callbacks clear the coupon result, so the summary returns only
                    // after a new successful coupon call.
                    showCouponApplied = false
                    discountInfoState = null
                    priceState = null
                },
                {
                    showCouponApplied = false
                    discountInfoState = null
                    priceState = null
                },
                paymentInProgress,
                isConvertedSale
            )
        }
    }
}


/**
 * Falls back to "BDT." when the sale has no converted currency code, the same prefix shown beside
 * the wallet balance.
 */
private fun getCurrencyCode(sale: PackageForSale): String {
    return sale.convertedCurrencyCode ?: "BDT."
}


/**
 * Prefers the converted price. For example, converted 12.5 with priceWithVat 1500.0 gives 12.5,
 * and a null converted price gives 1500.0.
 */
private fun getConvertedPrice(sale: PackageForSale): Double {
    return sale.convertedPriceWithVat ?: sale.priceWithVat
}


/**
 * Marks only the item at the selected index as selected; the third flag is false for every
 * package.
 */
private fun buildPackageItems(
    packagesList: ArrayList<PackageListModelItem>,
    selectedPackageIndex: MutableIntState
): List<InnerExpandedListItem> {
    return packagesList.mapIndexed { index, pkg ->
        InnerExpandedListItem(pkg.name, selectedPackageIndex.intValue == index, false)
    }
}


/**
 * Reads only the selected package's sales, so these rows are rebuilt for the new package whenever
 * the package index changes.
 */
private fun buildDurationItems(
    packagesList: ArrayList<PackageListModelItem>,
    selectedPackageIndex: MutableIntState,
    selectedDurationIndex: MutableIntState
): List<InnerExpandedListItem> {
    return packagesList[selectedPackageIndex.intValue]
        .packageForSale
        .mapIndexed { index, sale ->
            InnerExpandedListItem(sale.duration, selectedDurationIndex.intValue == index, false)
        }
}

/**
 * Drops the wallet entry for converted sales. The third flag comes from isWalletPaymentEnabled and
 * is true only on the wallet row when the price exceeds the balance. For example, price 500.0 with
 * a null wallet compares against 0.0, so the wallet row is flagged.
 */
private fun buildPaymentMethodItems(
    filteredPaymentMethods: List<PaymentMethod>,
    selectedPaymentMethodIndex: MutableIntState,
    packagesList: ArrayList<PackageListModelItem>,
    selectedPackageIndex: MutableIntState,
    selectedDurationIndex: MutableIntState,
    walletInfo: WalletModel?,
    hasConvertedPrice: Boolean
): List<InnerExpandedListItem> {
    val methodsToDisplay =
        if (hasConvertedPrice) filteredPaymentMethods.filter { it.id != PackageBuyViewModel.walletMethod.id }
        else filteredPaymentMethods

    // The sale and the shortfall do not depend on the method, so every row is checked against the
    // same comparison.
    return methodsToDisplay.mapIndexed { index, method ->
        val sale = packagesList[selectedPackageIndex.intValue].packageForSale[selectedDurationIndex.intValue]
        val insufficientBalance = getConvertedPrice(sale) > (walletInfo?.balance ?: 0.0)
        InnerExpandedListItem(
            method.text,
            selectedPaymentMethodIndex.intValue == index,
            isWalletPaymentEnabled(method.id, insufficientBalance)
        )
    }
}

/**
 * Builds the rows in a fixed order: package, duration, payment method (skipped for offers or when
 * there are no methods), offer duration, price (skipped for offers), coupon when enabled, then
 * proceed and cancel buttons.
 */
private fun buildExpandableItemsList(
    context: Context,
    packagesList: ArrayList<PackageListModelItem>,
    selectedPackageIndex: MutableIntState,
    packageItems: List<InnerExpandedListItem>,
    selectedDurationIndex: MutableIntState,
    durationItems: List<InnerExpandedListItem>,
    paymentMethodItems: List<InnerExpandedListItem>,
    selectedPaymentMethodIndex: MutableIntState,
    isOffer: Boolean
): List<ExpandableItem> {

    val expandableItems = mutableListOf<ExpandableItem>()

    expandableItems.add(
        ExpandableItem(
            title = context.getString(R.string.package_name),
            subtitle = packagesList[selectedPackageIndex.intValue].name,
            innerExpandableItem = packageItems,
            type = ExpandableItemType.NON_EXPANDABLE
        )
    )

    expandableItems.add(
        ExpandableItem(
            title = context.getString(R.string.duration),
            subtitle = packagesList[selectedPackageIndex.intValue]
                .packageForSale[selectedDurationIndex.intValue].duration,
            innerExpandableItem = durationItems,
            type = ExpandableItemType.EXPANDABLE
        )
    )

    // Omitting this row for offers shifts every later row up by one position.
    if (!isOffer && paymentMethodItems.isNotEmpty()) {

        // Clamps only the subtitle lookup, so an index of -1 shows the first method's text without
        // changing the stored index.
        val safeIndex = selectedPaymentMethodIndex.intValue
            .coerceIn(0, paymentMethodItems.size - 1)

        expandableItems.add(
            ExpandableItem(
                title = context.getString(R.string.payment_method),
                subtitle = paymentMethodItems[safeIndex].value,
                innerExpandableItem = paymentMethodItems,
                type = ExpandableItemType.EXPANDABLE
            )
        )
    }

    // Offer Duration
    val offerDuration = packagesList
        .get(selectedPackageIndex.intValue)
        .packageForSale[selectedDurationIndex.intValue]
        .offerDurationInDays

    // Added for every sale, offer or not; the subtitle is empty when offerDurationInDays is null
    // and otherwise goes through formatDays.
    expandableItems.add(
        ExpandableItem(
            title = "Offer Duration",
            subtitle = offerDuration?.let { formatDays(it) } ?: "",
            innerExpandableItem = emptyList(),
            type = ExpandableItemType.OFFER,
        )
    )

    // Price Row
    if (!isOffer) {
        // The price subtitle is the Double's toString, for example 1500.0, with the currency code
        // carried separately for the row to display.
        val sale = packagesList
            .get(selectedPackageIndex.intValue)
            .packageForSale[selectedDurationIndex.intValue]
        val requiredAmount = getConvertedPrice(sale)
        val currencyCode = getCurrencyCode(sale)

        expandableItems.add(
            ExpandableItem(
                title = context.getString(R.string.price),
                subtitle = requiredAmount.toString(),
                innerExpandableItem = emptyList(),
                type = ExpandableItemType.INFO,
                currencyCode = currencyCode
            )
        )
    }

    // The coupon row appears only for non-offer sales whose enableVoucherCode is exactly the
    // string "1"; any other value hides it.
    if (!isOffer && packagesList[selectedPackageIndex.intValue].packageForSale[selectedDurationIndex.intValue].enableVoucherCode == "1") {
        expandableItems.add(
            ExpandableItem(
                title = "Apply Coupon",
                subtitle = "",
                innerExpandableItem = emptyList(),
                type = ExpandableItemType.APPLY_COUPON
            )
        )
    }


    // Proceed Button
    expandableItems.add(
        ExpandableItem(
            title = if (!isOffer) "Proceed to Payment" else "Subscribe",
            subtitle = "Proceed",
            innerExpandableItem = emptyList(),
            type = ExpandableItemType.BUTTON,
            actionKey = ActionKey.PROCEED
        )
    )

    // Cancel Button
    expandableItems.add(
        ExpandableItem(
            title = context.getString(R.string.cancel),
            subtitle = context.getString(R.string.cancel),
            innerExpandableItem = emptyList(),
            type = ExpandableItemType.BUTTON,
            actionKey = ActionKey.CANCEL
        )
    )

    // The returned list is rebuilt on every recomposition of Done from the current indices.
    return expandableItems
}


/**
 * A non-null converted price restricts payment to e-payment and swaps the header's balance for a
 * title.
 */
private fun hasConvertedPrice(sale: PackageForSale): Boolean {
    return sale.convertedPriceWithVat != null
}


/**
 * Returns isInsufficient only for the wallet id; every other method id gives false, so only the
 * wallet row can carry the flag.
 */
fun isWalletPaymentEnabled(value: String, isInsufficient: Boolean): Boolean {
    return when (value) {
        PackageBuyViewModel.walletMethod.id -> isInsufficient
        else -> false
    }
}


/**
 * Drops a zero fractional part: 30.0 gives "30", 7.5 gives "7.5", and null gives an empty string.
 */
fun formatDays(days: Double?): String {
    return days?.let { d1 ->
        if (d1 % 1.0 == 0.0) {
            d1.toInt().toString()
        } else {
            d1.toString()
        }
    } ?: ""
}


/**
 * Runs the given callback immediately; the list's back and cancel handlers both route
 * onBackPressed through it.
 */
private fun invokeCallback(callback: () -> Unit) {
    callback()
}


/**
 * Shows an error icon, the error code and the message in a left column, with focusable action rows
 * on the right unless the code is 204. Back pressed on an action row calls onDismiss, and a
 * centred spinner covers the screen while showLoader is true.
 */
@Composable
fun PackageBuyErrorScreen(
    errorMessage: ErrorMessage,
    showLoader: Boolean,
    modifier: Modifier,
    vararg actions: ErrorAction,
    onDismiss: () -> Unit = {}
) {

    // Focus requesters for the action buttons
    val focusRequesters = List(actions.size) { FocusRequester() }.toList()

    // Moves focus to the first action row so the remote can act at once. Because index 0 is read,
    // at least one action is needed whenever the code is not 204; for 204 no rows exist and no
    // focus is requested.
    LaunchedEffect(modifier) {
        if (errorMessage.errorCode != 204) {
            focusRequesters[0].requestFocus()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = scaledWidth(130), end = scaledWidth(130)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Common header section for all error types
            Column(
                modifier = Modifier
                    .weight(1f)
                    .focusable(false),
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = "Error",
                    modifier = Modifier
                        .height(scaledHeight(50))
                        .width(scaledWidth(100))
                        .align(Alignment.Start)
                )

                Spacer(modifier = Modifier.height(scaledHeight(24)))

                // Empty when errorCode is null, otherwise the error_code string resource formatted
                // with the code.
                androidx.tv.material3.Text(
                    text = errorMessage.errorCode?.let { stringResource(R.string.error_code, it) } ?: "",
                    modifier = Modifier.padding(end = scaledWidth(24)),
                    style = TextStyle(
                        color = ErrorTitleColor,
                        fontSize = scaledSp(28f),
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.height(scaledHeight(40)))

                // Code 204 replaces the supplied message with the no_content_message resource.
                androidx.tv.material3.Text(
                    text = when (errorMessage.errorCode) {
                        204 -> stringResource(R.string.no_content_message)
                        else -> errorMessage.errorMessage
                    },
                    modifier = Modifier.padding(end = scaledWidth(24)),
                    style = TextStyle(
                        color = ErrorBodyColor,
                        fontSize = scaledSp(14f)
                    )
                )

            }

            // Actions section for server errors (non-204)
            if (errorMessage.errorCode != 204) {
                // Rendered only for codes other than 204, matching the focus request above.
                LazyColumn(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.End
                ) {
                    // Each row gets the FocusRequester at its own index. Back on key-up calls
                    // onDismiss and consumes the event, other keys pass through, and a click runs
                    // the action's task.
                    itemsIndexed(actions) { index, action ->
                        Row(
                            modifier = modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequesters[index])
                                .onPreviewKeyEvent { event ->
                                    if (event.key == Key.Back && event.type == KeyEventType.KeyUp) {
                                        onDismiss()
                                        true
                                    } else {
                                        false
                                    }
                                }
                                .clickable {
                                    action.task()
                                },
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = action.title
                            )
                        }
                    }
                }
            }
        }

        // Drawn last inside the Box, so it covers the error content while showLoader is true.
        if (showLoader) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator()
            }
        }
    }
}
