/*
 * Keeps the account screen's state for one set-top box and loads it from the network as a chain.
 * First it looks up the box by serial, then loads subscriber details from the "resources" service
 * URL found in that lookup, then loads the package list, filtered by the payment config. Purchase
 * history loads page by page. Each step reads the flow filled by the step before it, so
 * performRetry calls them in that order, and a missing earlier result becomes an error message.
 * Errors go to errorFlow tagged with their source, and a 401 also raises unauthorizedFlow.
 */
package np.com.geniussystems.stb.account.ui

import android.net.Uri
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.unit.Dp
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.com.geniussystems.android.stb.networkcall.data.model.btbn.BtbnModel
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PurchasedPackage
import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.android.stb.networkcall.data.network.ApiException
import np.com.geniussystems.android.stb.networkcall.domain.entity.BtbnEntity
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBaseUrlUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBtbnUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageHistoryUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageListUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPaymentConfigUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberFullDetailUseCase
import np.com.geniussystems.android.stb.networkcall.service.ConfigService
import np.com.geniussystems.stb.account.AccountDrawableIds
import np.com.geniussystems.stb.account.model.ErrorMessage
import np.com.geniussystems.stb.account.ui.navigation.DrawerMode
import tabs.Tab
import usecase.AppUseCase
import javax.inject.Inject

/**
 * The use cases return Kotlin Result values, and each fetch branches on isSuccess and onFailure;
 * only fetchBtbn also wraps its calls in try/catch.
 */
@HiltViewModel
class AppViewModel @Inject constructor(
    private val appUseCase: AppUseCase,
    private val getBtbnUseCase: GetBtbnUseCase,
    private val getSubscriberDetailUseCase: GetSubscriberFullDetailUseCase,
    private val getBaseUrlUseCase: GetBaseUrlUseCase,
    private val configService: ConfigService,
    private val getPackageListUseCase: GetPackageListUseCase,
    private val getPackageHistoryUseCase: GetPackageHistoryUseCase,
    private val getPaymentConfigUseCase: GetPaymentConfigUseCase,
) : ViewModel() {

    /**
     * No replay and no buffer: an emit with no collector is dropped, and with collectors emitRetry
     * suspends until each has received the event.
     */
    private val _retryEvent = MutableSharedFlow<Unit>()
    val retryFlow: SharedFlow<Unit> = _retryEvent.asSharedFlow()
    private val _drawerMode = MutableStateFlow(DrawerMode.COLLAPSED)
    /**
     * Exposes the mutable flow itself, so callers can set the drawer mode directly as well as
     * through openDrawer, closeDrawer and collapseDrawer.
     */
    val drawerModeFlow: MutableStateFlow<DrawerMode>
        get() = _drawerMode
    private val _btbn = MutableStateFlow<BtbnModel?>(null)
    /**
     * fetchSubscriberDetails reads this to find the resources service, so fetchBtbn must have
     * succeeded first.
     */
    private val btbnFlow: StateFlow<BtbnModel?> = _btbn
    private var _subscriberDetail = MutableStateFlow<SubscriberDetailModel?>(null)
    val subscriberDetailFlow: StateFlow<SubscriberDetailModel?> = _subscriberDetail
    private val _packageList = MutableStateFlow<PackageListModel?>(null)
    val packageListFlow: StateFlow<PackageListModel?> = _packageList
    private val _purchaseHistory = MutableStateFlow<List<PurchasedPackage>>(mutableListOf())
    val purchasedPackagesFlow: StateFlow<List<PurchasedPackage>> = _purchaseHistory
    /**
     * Holds the https form of the next history page URL, or null when the response gave no next
     * page.
     */
    private val _nextPageUrlFlow = MutableStateFlow<String?>(null)
    val nextPageUrlFlow: StateFlow<String?> = _nextPageUrlFlow
    /**
     * Starts true, so the screen shows loading until hideLoading runs or a purchase-history page
     * arrives.
     */
    private val _loadingFlow = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow
    /**
     * Set by fetchPaymentConfig and read by fetchPackages; while it is false, offer packages are
     * filtered out of the list.
     */
    private val _offerPackageEnabled = MutableStateFlow(false)
    /**
     * Holds the resources service base URL after fetchSubscriberDetails; it is public and mutable.
     */
    val _baseUrl = MutableStateFlow("")
    val animationSpec: TweenSpec<Dp> = tween(durationMillis = 300, easing = FastOutSlowInEasing)
    val firstFocusRequester = FocusRequester()
    val secondFocusRequester = FocusRequester()
    val thirdFocusRequester = FocusRequester()
    val fourthFocusRequester = FocusRequester()
    val dialogVisibility = MutableStateFlow(false)
    private val _error = MutableStateFlow<ErrorMessage?>(null)
    /**
     * Exposed as the mutable flow; the error's from field names the step that raised it, and
     * fetchPackages clears only errors tagged "packages".
     */
    val errorFlow = _error
    private val _showUnauthorized = MutableStateFlow(false)
    val unauthorizedFlow: StateFlow<Boolean> = _showUnauthorized
    private val _ratvAccountPaymentEnabled = MutableStateFlow(false)
    val ratvAccountPaymentFlow: StateFlow<Boolean> = _ratvAccountPaymentEnabled
    /**
     * _onSuccess runs after a package list is stored; _onError runs at the end of every showError
     * call.
     */
    private var _onSuccess: () -> Unit = { }
    private var _onError: () -> Unit = { }

    var onSuccessCallback: () -> Unit
        get() = _onSuccess
        set(onSuccess) {
            _onSuccess = onSuccess
        }

    fun openDrawer() {
        _drawerMode.value = DrawerMode.OPEN
    }

    fun closeDrawer() {
        _drawerMode.value = DrawerMode.CLOSED
    }

    fun collapseDrawer() {
        _drawerMode.value = DrawerMode.COLLAPSED
    }

    suspend fun emitRetry() {
        _retryEvent.emit(Unit)
    }

    /**
     * fetchPaymentConfig launches a coroutine and returns at once, so fetchPackages can run before
     * the offer flag is updated and filter with the old value.
     */
    suspend fun performRetry() {
        fetchBtbn()
        fetchSubscriberDetails()
        fetchPaymentConfig()
        fetchPackages()
    }

    fun showLoading() {
        _loadingFlow.value = true
    }

    fun hideLoading() {
        _loadingFlow.value = false
    }

    /**
     * Labels come from the caller, while route keys and icons are fixed; the list order sets the
     * tab order.
     */
    fun createTabs(packages: String, myInfo: String, purchaseHistory: String, myStb: String): List<Tab> {

        return listOf(
            Tab(packages, "packages", AccountDrawableIds.packagesIcon),
            Tab(myInfo, "my_info", AccountDrawableIds.myInfoIcon),
            Tab(purchaseHistory, "purchase_history", AccountDrawableIds.purchaseHistoryIcon),
            Tab(myStb, "my_stb", AccountDrawableIds.myStbIcon)
        )
    }

    /**
     * Every error raised here is tagged "splash"; a 401 also sets the unauthorized flag, which
     * stays set until dismissUnauthorized.
     */
    private fun showError(code: Int?, message: String) {
        _error.value = ErrorMessage(code, message,"splash")
        if (code == 401) {
            _showUnauthorized.value = true
        }
        _onError()
    }

    fun dismissUnauthorized() {
        _showUnauthorized.value = false
    }

    /**
     * Resets the shared base URL to appUseCase.baseUrl before the lookup, because
     * fetchSubscriberDetails moves it to the resources URL. The lookup runs on Dispatchers.IO. A
     * failed Result maps an ApiException to its code and info, and anything else to 1417; thrown
     * exceptions also give 1417.
     */
    suspend fun fetchBtbn(): Boolean {
        try {
            getBaseUrlUseCase.updateBaseUrl(appUseCase.baseUrl)
            val result = withContext(Dispatchers.IO) {
                getBtbnUseCase(BtbnEntity(appUseCase.stbSerial))
            }
            if (result.isSuccess) {
                val btbn = result.getOrThrow()
                _btbn.value = btbn
            }
            result.onFailure { throwable ->
                when (throwable) {
                    is ApiException -> {
                        showError(throwable.responseCode, throwable.info)
                    }

                    else -> {
                        showError(1417, "Something went wrong, please try again or report an issue.")
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            showError(1417, "Something went wrong, please try again or report an issue.")
        }
        return false
    }

    /**
     * Needs a stored box lookup; without one it reports the generic 1417 error and makes no
     * request.
     */
    suspend fun fetchSubscriberDetails() {
        val btbnModel = btbnFlow.value ?: run {
            showError(1417, "Something went wrong, please try again or report an issue.")
            return
        }
        // A null services list and a list with no entry named "resources" both give this separate
        // message.
        val resourceService = btbnModel.services?.firstOrNull { it.name == "resources" } ?: run {
            showError(1417, "Unable to load account resources.")
            return
        }
        val baseURL = resourceService.baseURL
        _baseUrl.value = baseURL
        // getSubscriberDetailUseCase takes no arguments, so the base URL, token and config entity
        // must all be set before it is called.
        getBaseUrlUseCase.updateBaseUrl(baseURL)
        configService.token = appUseCase.deviceToken
        configService.configEntity = (ConfigEntity(
            appUseCase.appKey,
            appUseCase.buildNumber.toString(),
            stbId = appUseCase.stbSerial,
            appUseCase.appVersion,
            appUseCase.platform)
        )
        val result = getSubscriberDetailUseCase()
        if (result.isSuccess) {
            _subscriberDetail.value = result.getOrThrow()
        }
        result.onFailure { throwable ->
            throwable.printStackTrace()
            when (throwable) {
                is ApiException -> {
                    showError(throwable.responseCode, throwable.info)
                }

                else -> {
                    showError(1417, "Something went wrong, please try again or report an issue.")
                }
            }
        }
    }

    /**
     * Without subscriber details it sets the generic error only when no error is stored yet, so an
     * earlier step's message stays in place.
     */
    suspend fun fetchPackages() {
        val subscriberModel = subscriberDetailFlow.value ?: run {
            if (errorFlow.value == null) showError(1417, "Something went wrong, please try again or report an issue.")
            return
        }
        // With no userStbs, or no entry whose stb serial equals this box's serial, it returns
        // without setting an error or calling _onSuccess; a null serial never matches because the
        // chain is compared with true.
        val userStbs = subscriberModel.userStbs ?: return
        val subscriberId = userStbs.firstOrNull { it.stb?.serial?.equals(appUseCase.stbSerial) == true }?.id ?: return
        val result = getPackageListUseCase(subscriberId)
        if (result.isSuccess) {
            var resultData = result.getOrThrow()
            // Offer packages are hidden unless enabled by the payment config
            if (!_offerPackageEnabled.value) {
                // Keeps only packages with no packageForSale entry whose invoice is "offer". A
                // package with invoices ["offer", "x"] is dropped, ["x"] is kept, and an empty
                // packageForSale is kept because none is true on an empty list.
                resultData = PackageListModel().apply {
                    addAll(resultData.filter { packageListModel ->
                        packageListModel.packageForSale.none { it.invoice == "offer" }
                    })
                }
            }
            _packageList.value = resultData
            // Clears only an error from this step; a "splash" error from an earlier step is left.
            if (errorFlow.value?.from.equals("packages")) {
                _error.value = null
            }
            _onSuccess()
        }
        result.onFailure { throwable ->
            throwable.printStackTrace()
            when (throwable) {
                is ApiException -> {
                    // Codes 201 to 226 clear the error. Other codes store the exception message
                    // (not info, as showError does) tagged "packages". This path never calls
                    // _onError or raises the unauthorized flag, even for a 401.
                    if (throwable.responseCode in 201..226) {
                        // 201–226 treated as success, clear error
                        _error.value = null
                    } else {
                        // Handle other API errors
                        _error.value = ErrorMessage(throwable.responseCode, throwable.message.toString(),"packages")
                    }
                }

                else -> {
                    // Handle unexpected exceptions
                    _error.value = ErrorMessage(1417, "Something went wrong, please try again or report an issue.", "packages")
                }
            }
        }
    }

    /**
     * Failures are ignored, so both flags keep their previous values, false at first.
     */
    fun fetchPaymentConfig() {
        viewModelScope.launch {
            val result = getPaymentConfigUseCase()
            if (result.isSuccess) {
                result.getOrThrow().also { paymentConfig ->
                    _ratvAccountPaymentEnabled.value = paymentConfig.ratvAccountPaymentEnabled
                    _offerPackageEnabled.value = paymentConfig.offerPackageEnabled
                }
            }
        }
    }

    /**
     * Results go to the callbacks; errors never reach errorFlow. The url is passed to the use case
     * unchanged, and the page's nextPageUrl feeds nextPageUrlFlow for the next call.
     */
    suspend fun fetchPurchaseHistory(
        url: String? = null,
        onSuccess: (List<PurchasedPackage>) -> Unit,
        onError: (ErrorMessage) -> Unit
    ) {
        val result = getPackageHistoryUseCase(url)
        if (result.isSuccess) {
            val purchaseHistory = result.getOrThrow()
            // With subscriber details loaded, each entry gets the serial of the user STB whose id
            // equals its subscriberStbId, or "-" if none does. For example, id 7 with a user STB
            // (id 7, serial "A1") gives "A1", and no id 7 gives "-". The mapped page replaces the
            // list.
            subscriberDetailFlow.value?.let { subscriberModel ->
                val mappedData = purchaseHistory.data.map { purchasedPackage ->
                    val updatedPackage = purchasedPackage.copy()
                    val subscriberStbId = updatedPackage.subscriberStbId
                    val serialNumber = subscriberDetailFlow.value?.userStbs?.find {
                        it.id == subscriberStbId
                    }?.stb?.serial
                    // setSerial is applied to the copy, not to the object in purchaseHistory.data.
                    updatedPackage.setSerial(serialNumber ?: "-")
                    updatedPackage
                }
                _purchaseHistory.value = mappedData
            } ?: run {
                if (url == null) {
                    fun() {
                        _purchaseHistory.value = _purchaseHistory.value + purchaseHistory.data
                    }
                } else {
                    _purchaseHistory.value = purchaseHistory.data
                }
            }
            _nextPageUrlFlow.value = purchaseHistory.nextPageUrl?.let { next ->
                Uri.parse(next).buildUpon().scheme("https").build().toString()
            }
            // Loading is cleared here, and onSuccess gets the whole current list, not just the new
            // page.
            _loadingFlow.value = false
            onSuccess(_purchaseHistory.value)
        }
        result.onFailure { throwable ->
            throwable.printStackTrace()
            when (throwable) {
                is ApiException -> {
                    // Codes 201 to 226 call onSuccess with an empty list and leave the stored list
                    // and next-page URL as they were.
                    if (throwable.responseCode in 201..226) {
                        // 201–226 treated as success
                        onSuccess(mutableListOf())
                    } else {
                        // Handle other API errors
                        onError(ErrorMessage(
                            throwable.responseCode,
                            throwable.message.toString(),"purchase_history")
                        )
                    }
                }

                else -> {
                    // Handle unexpected exceptions
                    onError(ErrorMessage(
                        1417,
                        "Something went wrong, please try again or report an issue.",
                        "purchase_history"
                        )
                    )
                }
            }
        }
    }
    /**
     * dialogVisibility is public and mutable, so it can also be set without showDialog and
     * hideDialog.
     */
    fun showDialog() {
        dialogVisibility.value = true
    }

    fun hideDialog() {
        dialogVisibility.value = false
    }
}
