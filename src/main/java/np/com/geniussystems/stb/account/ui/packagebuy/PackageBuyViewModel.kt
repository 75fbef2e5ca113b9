/*
 * Drives the package purchase screen. It holds the chosen package list, the wallet balance and the
 * offered payment methods, and exposes them as flows and Compose state for the UI. initialize
 * stores the package list, then starts the wallet fetch and the payment config fetch side by side.
 * The wallet fetch moves uiState from Loading to Done, and the config fetch only refreshes a Done
 * state that already exists. The three purchase calls share one pattern: raise paymentInProgress,
 * wait one second, call a use case, then report the message and a success flag through a callback.
 */
package np.com.geniussystems.stb.account.ui.packagebuy

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.AppUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.ProductBody
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageBuyCouponInfoBody
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetKhaltiConfigUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetOfferUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageBuyUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageCouponInfoUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWalletInfoUseCase
import np.com.geniussystems.stb.account.model.EPaymentStoreItem
import np.com.geniussystems.stb.account.model.ErrorMessage
import np.com.geniussystems.stb.account.model.PaymentMethod

/**
 * Hilt supplies the use cases. appUseCase is not kept as a field; it is only read while the object
 * is built, to fill the four account values below.
 */
@HiltViewModel
class PackageBuyViewModel @Inject constructor(
    private val getWalletInfoUseCase: GetWalletInfoUseCase,
    private val getKhaltiConfigUseCase: GetKhaltiConfigUseCase,
    private val getPackageBuyUseCase: GetPackageBuyUseCase,
    private val getOfferUseCase: GetOfferUseCase,
    private val getPackageCouponInfoUseCase: GetPackageCouponInfoUseCase,
    appUseCase: AppUseCase
) : ViewModel() {

    /**
     * Starts as Loading and becomes Done only in getWalletInfo, on either its success or its
     * failure path.
     */
    private val _uiState = MutableStateFlow<PackageBuyScreenUiState>(PackageBuyScreenUiState.Loading)
    val uiState: StateFlow<PackageBuyScreenUiState> = _uiState
    
    /**
     * Mirrors showKSP from the last successful config fetch. It stays false until that fetch
     * succeeds and goes back to false if the fetch fails.
     */
    private val _khaltiConfigState = MutableStateFlow(false)
    /**
     * The list is replaced by assigning a new list rather than edited in place, so the flow emits
     * for each change and each Done state holds its own list instance.
     */
    private val _paymentMethods = MutableStateFlow<MutableList<PaymentMethod>>(mutableListOf())
    /**
     * Exposed as a read-only List view of the same flow, so callers cannot reassign it.
     */
    val paymentMethods: StateFlow<List<PaymentMethod>> = _paymentMethods

    private val _selectedStoreItem = MutableStateFlow<EPaymentStoreItem?>(null)
    val selectedStoreItem = _selectedStoreItem
    /**
     * Compose state rather than a flow. Only setCouponCode writes it here.
     */
    val couponInputFlow = mutableStateOf("")
    /**
     * Each of these four holds whatever appUseCase returned once, when the ViewModel was created.
     */
    val accountId = appUseCase.accountId()
    val appKey = appUseCase.appKey()
    val saleId = appUseCase.saleId()
    val userId = appUseCase.userId()
    private val _errorMessage = MutableStateFlow<ErrorMessage?>(null)
    val errorMessage: StateFlow<ErrorMessage?> = _errorMessage
    /**
     * Set true in initialize when an error message is already held. It is cleared about 500 ms
     * after the package load is launched.
     */
    val errorDialogFlow = MutableStateFlow(false)
    /**
     * Stays true from the start of a purchase call until after its callback has returned, so the
     * UI still sees the payment in progress while the callback runs.
     */
    private val _paymentInProgress = MutableStateFlow(false)
    val paymentInProgress: StateFlow<Boolean> = _paymentInProgress
    /**
     * Keeps the last successful coupon result. A failed lookup leaves the earlier value in place.
     */
    private val discountInfo = MutableStateFlow<PackageDiscountInfo?>(null)

    /**
     * Fixed method instances. rebuildPaymentMethods always places them in this order: e-Payment,
     * Wallet, then Khalti.
     */
    companion object {
        val ePaymentMethod = PaymentMethod(id = "epayment", text = "e-Payment")
        val walletMethod = PaymentMethod(id = "wallet", text = "Wallet")
        val khaltiMethod = PaymentMethod(id = "khalti", text = "Khalti Payment")
    }


    /**
     * Null until initialize runs. getWalletInfo and getKhaltiConfig read it with !!, so they
     * depend on initialize having stored a list first.
     */
    private var packageData = MutableStateFlow<PackageListModel?>(null)
    private val walletData = MutableStateFlow<WalletModel?>(null)
    /**
     * Exposes the same mutable flow instance as walletData, not a read-only copy.
     */
    val walletState = walletData
    val khaltiDialogFlow = mutableStateOf(false)
    val requestFlow = mutableStateOf<Boolean>(false)
    val confirmationFlow = mutableStateOf(false)
    /** Set when the payment page reports an error; back then aborts the payment. */
    val progressFlow = mutableStateOf(false)

    /**
     * Sends the coupon code, the package sale id as store and the quantity to the coupon use case.
     * The callback gets the raw Result in both cases and runs on viewModelScope's main dispatcher.
     */
    fun applyCoupon(
        packageId: String,
        couponCode: String,
        packageSaleId: Int,
        qty: Int,
        onComplete: (Result<PackageDiscountInfo>) -> Unit
    ) {
        viewModelScope.launch {
            val requestBody = PackageBuyCouponInfoBody(
                coupon_code = couponCode,
                store = packageSaleId,
                qty = qty
            )
            // Because of the isSuccess check below, getOrThrow cannot throw.
            val result = getPackageCouponInfoUseCase.invoke(packageId, requestBody)
            if (result.isSuccess) {
                val discountResponse = result.getOrThrow()
                discountInfo.value = discountResponse
            }
            onComplete(result)
        }
    }



    /**
     * Returns at once. getWalletInfo starts its own coroutine, so this outer launch finishes
     * before the wallet request completes.
     */
    private fun getPackage() {
        viewModelScope.launch {
            getWalletInfo()
        }
    }
    
    /**
     * Exactly one of the two branches below runs, because exceptionOrNull is non-null only for a
     * failed Result. Both branches end in Done, so the screen leaves Loading whatever the outcome.
     */
    private fun getWalletInfo() {
        viewModelScope.launch {
            val result = getWalletInfoUseCase.invoke()
            if (result.isSuccess) {
                walletData.value = result.getOrThrow()


                // Khalti is offered here if the config fetch has already finished with showKSP
                // true. If that fetch finishes later, getKhaltiConfig rebuilds the list.
                rebuildPaymentMethods()


                // walletData was assigned just above, so only packageData depends on initialize
                // for its !! to hold.
                val currentOffers = packageData.value!!
                val currentWallet = walletData.value!!
                _uiState.value = PackageBuyScreenUiState.Done(
                    packageList = currentOffers,
                    walletInfo = currentWallet,
                    paymentMethodList = _paymentMethods.value
                )

            //  Handling Wallet Exception
            }
            result.exceptionOrNull()?.let { error ->
                error.toString()
                // Falls back to an empty wallet so the screen can still be shown
                walletData.value = WalletModel(balance = 0.0, erpId = "")
                // Rebuilt again here, so a Khalti flag that has arrived by now is also reflected
                // on the failure path.
                rebuildPaymentMethods()
                val currentOffers = packageData.value!!
                val currentWallet = walletData.value!!
                _uiState.value = PackageBuyScreenUiState.Done(
                    packageList = currentOffers,
                    walletInfo = currentWallet,
                    paymentMethodList = _paymentMethods.value
                )

            }
        }
    }
    
    /**
     * Always builds a new list from the two base methods. For example, with the flag true the
     * result is [e-Payment, Wallet, Khalti Payment]; with the flag false it has two items.
     */
    private fun rebuildPaymentMethods() {
        _paymentMethods.value = mutableListOf(ePaymentMethod, walletMethod).apply {
            if (_khaltiConfigState.value) add(khaltiMethod)
        }
    }

    /**
     * Fetches the payment config and updates both the flag and the method list. A failure only
     * clears the flag.
     */
    private fun getKhaltiConfig() {
        viewModelScope.launch {
            val result = getKhaltiConfigUseCase.invoke()
            if (result.isSuccess) {
                _khaltiConfigState.value = result.getOrThrow().showKSP()
                rebuildPaymentMethods()
                // Done is set only after walletData is filled, so this check also makes the !!
                // reads below hold. It also keeps this path from skipping the Loading state.
                if (_uiState.value is PackageBuyScreenUiState.Done) {
                    _uiState.value = PackageBuyScreenUiState.Done(
                        packageList = packageData.value!!,
                        walletInfo = walletData.value!!,
                        paymentMethodList = _paymentMethods.value
                    )
                }

            }
            result.exceptionOrNull()?.let { error ->

                _khaltiConfigState.value = false
            }
        }
    }
    
    /**
     * Shows progress for at least one second before the wallet purchase request. A null message in
     * either Result prints as the text "null".
     */
    fun buyPackage(walletBuyModel: WalletBuyModel, onPaymentComplete: (String, Boolean) -> Unit) {
        viewModelScope.launch {
            _paymentInProgress.emit(true)
            delay(1000)
            val result = getPackageBuyUseCase.buyPackage(walletBuyModel)


            if (result.isSuccess) {
                val offerResponse = result.getOrThrow()
                // Use the success callback with the message
                onPaymentComplete("${offerResponse.message}", true)
                _paymentInProgress.value = false
            }
            result.exceptionOrNull()?.let { error ->
                onPaymentComplete(error.message.toString(), false)
                _paymentInProgress.value = false

            }
        }
    }
    /**
     * Same flow as buyPackage, but it also sends packageId so the coupon-based purchase endpoint
     * is used.
     */
    fun buyPackageWithCoupon(
        packageId: String,
        walletBuyModel: WalletBuyModel,
        onPaymentComplete: (String, Boolean) -> Unit
    ) {
        viewModelScope.launch {
            _paymentInProgress.emit(true)
            delay(1000)
            val result = getPackageBuyUseCase.buyPackageWithCoupon(packageId, walletBuyModel)
            if (result.isSuccess) {
                val offerResponse = result.getOrThrow()
                onPaymentComplete("${offerResponse.message}", true)
                _paymentInProgress.value = false
            }
            result.exceptionOrNull()?.let { error ->
                onPaymentComplete("${error.message}", false)
                _paymentInProgress.value = false
            }
        }
    }

    /**
     * Same progress and callback pattern, applied to the offer use case with the given Packages
     * object.
     */
    fun getOffer(`package`: Packages, onPaymentComplete: (String, Boolean) -> Unit) {
        viewModelScope.launch {
            _paymentInProgress.emit(true)
            delay(1000)
            val result = getOfferUseCase.invoke(`package`)
            if (result.isSuccess) {
                val offerResponse = result.getOrThrow()
                // Use the success callback with the message
                onPaymentComplete("${offerResponse.message}", true)
                _paymentInProgress.value = false
            }
            result.exceptionOrNull()?.let { error ->
                onPaymentComplete("${error.message}", false)
                _paymentInProgress.value = false
            }
        }
    }


    /**
     * packageData must be stored first, because both fetches started below read it with !!. The
     * method list is reset to the two base methods before any fetch result arrives.
     */
    fun initialize(packageList: PackageListModel) {
        packageData.value = packageList
        _paymentMethods.value = mutableListOf(ePaymentMethod, walletMethod)
        if (errorMessage.value != null) {
            errorDialogFlow.value = true
        }
        // This fetch and the wallet fetch run at the same time, and either one may finish first.
        getKhaltiConfig()
        viewModelScope.launch {
            getPackage()
            // Counted from the moment getPackage returns, which is immediate, not from when the
            // wallet fetch completes.
            delay(500)
            errorDialogFlow.value = false
        }
        // The list is rebuilt here as well. Khalti is added only if the config flag is already
        // true at this point; otherwise it appears when getWalletInfo or getKhaltiConfig
        // rebuilds the list.
        rebuildPaymentMethods()

    }

    /**
     * Prefix for the abort endpoint. initiateAbortApi appends /payment/abort to it.
     */
    val baseUrl = MutableStateFlow("")

    fun setBaseUrl(value: String) {
        baseUrl.value = value
    }
    private val _productId = MutableStateFlow("")
    val productId: StateFlow<String> = _productId
    fun setProductId(value: String) {
        _productId.value = value
    }
    val cancelMessage = MutableStateFlow("Payment Cancelled!")
    fun setCancelMessage(value: String) {
        cancelMessage.value = value
    }
    /**
     * Holds 100 until setAmount is called.
     */
    val amount = MutableStateFlow(100)

    fun setAmount(value: Int) {
        amount.value = value
    }

    fun setCouponCode(value: String) {
        couponInputFlow.value = value
    }
    fun setSelectedStoreItem(value: EPaymentStoreItem) {
        _selectedStoreItem.value = value
    }
    /**
     * Starts at 0. saleIdState exposes this same mutable flow.
     */
    private val saleIdFlow = MutableStateFlow<Int>(0)
    val saleIdState = saleIdFlow

    fun setSaleId(id: Int) {
        saleIdFlow.value= id
    }

    /**
     * Builds the abort URL from baseUrl and the body from the current productId. Both must be set
     * beforehand through their setters. The full URL is passed to the use case as paymentId.
     */
    fun initiateAbortApi() {
        viewModelScope.launch {
            val abortUrl = "${baseUrl.value}/payment/abort"

            val abortBody = ProductBody(
                product = productId.value
            )
            val result = getPackageBuyUseCase.abortPayment(
                paymentId = abortUrl,
                productBody = abortBody
            )
            if (result.isSuccess) {
                val response = result.getOrThrow()
            }
            result.exceptionOrNull()?.let { error ->
            }
        }
    }
}
