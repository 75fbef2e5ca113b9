/*
 * Loads a package for purchase and the user's payment choices, and tracks the state of an
 * e-payment. initialize() fetches the Khalti setting, then the package list for packageSlug, and a
 * non-empty list triggers the wallet fetch. The wallet step builds the payment options, may
 * preselect Wallet, and publishes PackageBuyScreenUiState.Done, while a failed package step
 * publishes Done with nulls and sets the error flows. buyPackage and getOffer hold busy around a
 * use case call and report through a callback. The e-payment page supplies the reference code,
 * action URL and status that the abort request is built from, and reset() clears the per-purchase
 * fields.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.nettvprime.data.model.errorMessage.ErrorMessage
import np.com.geniussystems.android.stb.nettvprime.data.model.package_buy.EPaymentStoreItem
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.package_buy.PackageBuyScreenUiState
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.ProductBody
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.android.stb.networkcall.data.network.ApiException
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetKhaltiConfigUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetOfferUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageBuyUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageListUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWalletInfoUseCase
import app.auth3.SessionProvider

@HiltViewModel
class PackageBuyViewModel @Inject constructor(
    private val getPackageListUseCase: GetPackageListUseCase,
    private val getWalletInfoUseCase: GetWalletInfoUseCase,
    private val getKhaltiConfigUseCase: GetKhaltiConfigUseCase,
    private val getPackageBuyUseCase: GetPackageBuyUseCase,
    private val getOfferUseCase: GetOfferUseCase,
    appUseCase: SessionProvider
) : ViewModel() {
    companion object

    /**
     * Starts as Initial. It becomes Done once per initialize(), from either the package branch or
     * the wallet branch, and reset() puts it back to Initial.
     */
    private val _uiStateFlow =
        MutableStateFlow<PackageBuyScreenUiState>(PackageBuyScreenUiState.Initial)
    val uiStateFlow: StateFlow<PackageBuyScreenUiState> get() = _uiStateFlow
    val searchQuery = mutableStateOf("")

    /**
     * The same list instance is cleared and refilled by getWalletInfo instead of being replaced.
     * Its new contents reach the screen mainly through the Done state, which carries this list.
     */
    private val _paymentOptionsFlow = MutableStateFlow<MutableList<String>>(mutableListOf())
    val paymentOptionsFlow: StateFlow<MutableList<String>> get() = _paymentOptionsFlow

    private val _selectedPaymentItemFlow = MutableStateFlow<EPaymentStoreItem?>(null)
    val selectedPaymentItemFlow: MutableStateFlow<EPaymentStoreItem?> get() = _selectedPaymentItemFlow

    val packageSlug = mutableStateOf("")
    private val paymentMessage = MutableStateFlow("")
    /**
     * These session values are read once, when the view model is constructed. packageIdParams is
     * converted with toInt() each time the package list is requested.
     */
    val appToken = appUseCase.getRawToken()
    val version = appUseCase.getReseller()
    val source = appUseCase.getSubjectId()
    val deviceId = appUseCase.getSerial()
    val packageIdParams = appUseCase.getPackageId()

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> get() = _busy

    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading.asStateFlow()
    private val hasError = MutableStateFlow(false)
    val hasErrorFlow: StateFlow<Boolean> = hasError.asStateFlow()
    private val message = MutableStateFlow<ErrorMessage?>(null)
    val errorMessage: StateFlow<ErrorMessage?> = message.asStateFlow()
    private val _purchaseFlagFlow = MutableStateFlow(false)
    val purchaseFlagFlow: StateFlow<Boolean> get() = _purchaseFlagFlow
    /**
     * Index into the payment options list, so 0 is e-Payment and 1 is Wallet. getWalletInfo may
     * move it to 1.
     */
    private val _selectedPaymentIndexFlow = MutableStateFlow(0)
    val selectedPaymentIndexFlow: StateFlow<Int> = _selectedPaymentIndexFlow.asStateFlow()
    private val _packageListFlow = MutableStateFlow<PackageListModel?>(null)
    val packageListFlow: StateFlow<PackageListModel?> get() = _packageListFlow
    private val _secondPackageListFlow = MutableStateFlow<PackageListModel?>(null)
    private val walletInfo = MutableStateFlow<WalletModel?>(null)
    val walletInfoFlow: MutableStateFlow<WalletModel?> get() = walletInfo
    private val _khaltiFlow = MutableStateFlow(false)
    private val _isPaymentBusy = mutableStateOf(false)
    val isPaymentBusy: MutableState<Boolean> get() = _isPaymentBusy
    private val _showKhalti = mutableStateOf(false)
    val showKhalti: MutableState<Boolean> get() = _showKhalti
    private val _isVerifyingPayment = mutableStateOf(false)
    val isVerifyingPayment: MutableState<Boolean> get() = _isVerifyingPayment
    private val _paymentStatus = MutableStateFlow("")
    val paymentStatus: StateFlow<String> get() = _paymentStatus
    val referenceCode = MutableStateFlow("")
    /**
     * Defaults to 100 and is replaced only through initiateMaxTries.
     */
    private val maxTries = MutableStateFlow(100)
    /**
     * Text used as the errorMessage of the ErrorMessage that setErrorCode builds. showErrorMessage
     * replaces it.
     */
    val cancelMessage = MutableStateFlow("Payment Cancelled!")

    /**
     * Must run only after _packageListFlow holds a list, because both branches build Done with
     * _packageListFlow.value!!. getPackage calls it only after storing a non-empty list.
     */
    private fun getWalletInfo() {
        viewModelScope.launch {
            val result = getWalletInfoUseCase()
            result.onSuccess { package_wallet_model ->
                hasError.value = false
                walletInfo.value = package_wallet_model
                // Rebuilt from empty on every call, so repeated fetches never duplicate entries.
                // The order fixes the indexes: e-Payment 0, Wallet 1, Khalti 2 if it is added.
                // Khalti is included only if _khaltiFlow is already true when this runs.
                _paymentOptionsFlow.value.apply {
                    clear()
                    add(element = "e-Payment")
                    add(element = "Wallet")
                    if (_khaltiFlow.value) {
                        add(element = "Khalti Payment")
                    }

                }
                // Balance is compared with the VAT-inclusive price of the first package for sale
                // in the first list entry. For example, a balance of 500.0 against a price of
                // 450.0 selects Wallet (index 1). A balance of 400.0 leaves the index unchanged. A
                // missing value counts as 0.0, so a missing price selects Wallet.
                val walletBalance = walletInfo.value?.balance ?: 0.0
                val packagePrice =
                    _packageListFlow.value?.getOrNull(0)?.packageForSale?.getOrNull(0)?.priceWithVat
                        ?: 0.0
                if (walletBalance >= packagePrice) {
                    setSelectedPaymentIndex(index = 1)
                }

                loading.value = false


                _uiStateFlow.value =

                    PackageBuyScreenUiState.Done(
                        _packageListFlow.value!!,
                        walletInfo.value!!,
                        _paymentOptionsFlow.value
                    )


            }
            // A failed wallet fetch still yields a usable screen. It substitutes a zero-balance
            // wallet, keeps hasError false, and does not preselect Wallet, so Done gets non-null
            // package and wallet values.
            result.onFailure {
                hasError.value = false
                walletInfo.value = WalletModel(balance = 0.0, erpId = "")
                _paymentOptionsFlow.value.apply {
                    clear()
                    add(element = "e-Payment")
                    add(element = "Wallet")
                    if (_khaltiFlow.value) {
                        add(element = "Khalti Payment")
                    }

                }
                loading.value = false

                _uiStateFlow.value =
                    PackageBuyScreenUiState.Done(
                        _packageListFlow.value!!,
                        walletInfo.value!!,
                        _paymentOptionsFlow.value
                    )


            }

        }
    }

    /**
     * Runs concurrently with the package fetch that initialize() starts. A failure hides the
     * Khalti option by leaving the flag false.
     */
    private fun getKhaltiConfig() {
        viewModelScope.launch {
            val result = getKhaltiConfigUseCase()
            result.onSuccess { khaltiConfigModel ->
                _khaltiFlow.value = khaltiConfigModel.showKSP()

            }
            result.onFailure {
                _khaltiFlow.value = false
            }
        }
    }

    /**
     * loading stays true until the wallet step or one of the failure branches clears it. The
     * package id, a fixed string and the slug are passed to the use case.
     */
    private fun getPackage(packageSlug: String) {
        viewModelScope.launch {
            loading.value = true
            val result = getPackageListUseCase(
                packageIdParams.toInt(),
                "zenocx",
                packageSlug
            )
            result.onSuccess { packageListModel ->

                if (packageListModel.isNotEmpty()) {
                    _packageListFlow.value = packageListModel
                    getWalletInfo()
                } else {
                    hasError.value = true
                    message.value = ErrorMessage(
                        errorCode = null,
                        errorMessage = "No packages list found",
                        from = Screen.PackageBuy.route
                    )
                    loading.value = false

                    _uiStateFlow.value =
                        PackageBuyScreenUiState.Done(
                            null,
                            null,
                            null
                        )

                }


            }
            result.onFailure { throwable ->
                hasError.value = true
                // An ApiException supplies its own code and info text. Any other failure gets the
                // fixed code 1417 and a generic message.
                message.value = if (throwable is ApiException) {
                    ErrorMessage(
                        errorCode = throwable.responseCode,
                        errorMessage = throwable.info,
                        from = Screen.PackageBuy.route
                    )
                } else {
                    ErrorMessage(
                        errorCode = 1417,
                        errorMessage = "Something went wrong, please try again or report an issue.",
                        from = Screen.PackageBuy.route
                    )
                }
                loading.value = false

                _uiStateFlow.value =
                    PackageBuyScreenUiState.Done(
                        null,
                        null,
                        null
                    )


            }

        }
    }

    /**
     * The slug must be set with setPackageSlugParam before this runs, because it is read only
     * after the 500 ms delay. The Khalti request is not awaited.
     */
    fun initialize() {
        getKhaltiConfig()
        viewModelScope.launch {
            delay(500)
            getPackage(packageSlug.value)

        }
    }

    /**
     * The URL is the action base, the reference code, then "/payment/abort". For example, base
     * "B/" and code "R1" give "B/R1/payment/abort". The body carries the current payment status,
     * and the result is not inspected.
     */
    fun initiateAbortApi() {
        viewModelScope.launch {
            getPackageBuyUseCase.abortPayment(
                actionBaseUrl.value + referenceCode.value + "/payment/" + "abort",
                ProductBody(_paymentStatus.value)
            )

        }
    }

    /**
     * busy is raised before a 1 s pause and cleared only after the callback has run. A success
     * waits a further 5 s before reporting the response message. A failure reports the exception's
     * message at once.
     */
    fun buyPackage(
        walletBuyModel: WalletBuyModel,
        onPaymentComplete: (message: String, isSuccess: Boolean) -> Unit
    ) {
        viewModelScope.launch {
            _busy.value = true
            delay(1000)
            val result = getPackageBuyUseCase.buyPackage(walletBuyModel)
            result.onSuccess { packageBuyModel ->
                delay(5000)
                onPaymentComplete(packageBuyModel.message.toString(), true)
                _busy.value = false


            }

            result.onFailure {
                onPaymentComplete(it.message.toString(), false)
                _busy.value = false


            }
        }
    }

    /**
     * Follows the same busy, delay and callback sequence as buyPackage, with the offer use case.
     */
    fun getOffer(
        `package`: Packages,
        onPaymentComplete: (message: String, isSuccess: Boolean) -> Unit
    ) {
        viewModelScope.launch {
            _busy.value = true
            delay(1000)
            val result = getOfferUseCase(`package`)
            result.onSuccess { response ->
                delay(5000)
                onPaymentComplete(response.message.toString(), true)
                _busy.value = false


            }

            result.onFailure {

                onPaymentComplete(it.message.toString(), false)
                _busy.value = false

            }
        }
    }

    /**
     * Returns true only for the "Wallet" option while isNotBuySelected is true. Every other option
     * gives false.
     */
    fun getIsWalletSelected(value: String, isNotBuySelected: Boolean): Boolean {
        return if (value == "Wallet") isNotBuySelected
        else false
    }

    fun setSelectedPaymentItem(value: EPaymentStoreItem) {
        _selectedPaymentItemFlow.value = value
    }

    fun setPurchaseFlag(flag: Boolean) {
        _purchaseFlagFlow.value = flag
    }

    fun setHasError(hasError: Boolean) {
        this.hasError.value = hasError
    }

    fun setBusy(busy: Boolean) {
        this._busy.value = busy
    }

    fun setPackageSlugParam(slug: String) {
        this.packageSlug.value = slug
    }

    fun setReferenceCode(value: String) {
        this.referenceCode.value = value
    }

    fun initiateMaxTries(retries: Int) {
        this.maxTries.value = retries
    }

    fun initiateCancelStatus(value: String) {
        this.cancelMessage.value = value
    }

    fun setPaymentStatus(value: String) {
        this._paymentStatus.value = value
    }

    fun setSearchQuery(value: String) {
        searchQuery.value = value

    }

    fun setScreenState(uiState: PackageBuyScreenUiState) {
        _uiStateFlow.value = uiState
    }

    fun setSelectedPaymentIndex(index: Int) {
        _selectedPaymentIndexFlow.value = index
    }

    /** Back to a fresh purchase each time the buy screen is entered. */
    fun reset() {
        _uiStateFlow.value = PackageBuyScreenUiState.Initial
        _selectedPaymentItemFlow.value = null
        _selectedPaymentIndexFlow.value = 0
        _purchaseFlagFlow.value = false
        hasError.value = false
        message.value = null
        referenceCode.value = ""
        _paymentStatus.value = ""
    }

    /** The e-payment page: paid, failed, and the leave-payment dialog shown. */
    val paymentSuccess = mutableStateOf(false)
    val paymentError = mutableStateOf(false)
    val loadingState = mutableStateOf(false)

    /** Where the payment page posts its actions (the abort), read from the page's URL. */
    private val actionBaseUrl = MutableStateFlow("")

    /**
     * The product id becomes referenceCode, which is the path segment in the abort URL.
     */
    fun updateProductId(productId: String) = setReferenceCode(productId)

    fun updateActionBaseUrl(url: String) {
        actionBaseUrl.value = url
    }

    /** A refused payment: its message is what the buy screen shows on return. */
    fun showErrorMessage(errorMessage: String) = initiateCancelStatus(errorMessage)

    /**
     * The message text is whatever cancelMessage holds at this moment, so showErrorMessage must be
     * called first for custom text. The error is tagged with the EPayment route, not PackageBuy.
     */
    fun setErrorCode(code: Int) {
        hasError.value = true
        message.value = ErrorMessage(errorCode = code, errorMessage = cancelMessage.value, from = Screen.EPayment.route)
    }


}
