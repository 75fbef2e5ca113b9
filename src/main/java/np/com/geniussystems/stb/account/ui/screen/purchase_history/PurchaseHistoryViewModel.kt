/*
 * Holds the purchase history screen's state as StateFlows that callers change through setters.
 * uiState starts as Loading and becomes Done each time the purchase list is set or packages are
 * appended; setUiState can set any state, including Error. From construction it feeds every
 * purchaseInfo value to a PurchaseListCollector, which rebuilds focusRequesters to match the list
 * size. Several flows are exposed as MutableStateFlow, so outside code can also write them
 * directly.
 */
package np.com.geniussystems.stb.account.ui.screen.purchase_history

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PurchasedPackage
import np.com.geniussystems.stb.account.model.ErrorMessage
import np.com.geniussystems.stb.account.model.PurchaseInfo
import javax.inject.Inject

@HiltViewModel
class PurchaseHistoryViewModel @Inject constructor(
) : ViewModel() {

    private val _purchaseInfo = MutableStateFlow<List<PurchaseInfo>>(emptyList())
    val purchaseInfo: StateFlow<List<PurchaseInfo>> = _purchaseInfo
    /**
     * Replaced as a whole by PurchaseListCollector, so its size follows the current purchaseInfo
     * size.
     */
    val focusRequesters = MutableStateFlow<List<FocusRequester>>(arrayListOf())

    private val _uiState =
        MutableStateFlow<PurchaseHistoryState>(PurchaseHistoryState.Loading)
    val uiState: StateFlow<PurchaseHistoryState> = _uiState


    private val _packages = MutableStateFlow<List<PurchasedPackage>>(listOf())
    val packages: MutableStateFlow<List<PurchasedPackage>> = _packages

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: MutableStateFlow<Boolean> = _isRefreshing

    private val _errorMessage = MutableStateFlow<ErrorMessage?>(null)
    val errorMessage: MutableStateFlow<ErrorMessage?> = _errorMessage

    val type = MutableStateFlow(PurchaseHistoryType.LIST)

    private val _errorVisible = MutableStateFlow(false)
    val errorVisibleFlow: StateFlow<Boolean> = _errorVisible

    fun setErrorVisible(visible: Boolean) {
        _errorVisible.value = visible
    }

    /**
     * Runs in viewModelScope until the ViewModel is cleared; StateFlow delivers the current value
     * first, so focusRequesters is set from the empty initial list right away.
     */
    init {
        viewModelScope.launch {
            purchaseInfo.collect(
                PurchaseListCollector(
                    this@PurchaseHistoryViewModel,
                )
            )
        }
    }

    /**
     * The += builds a new list, e.g. 2 held packages plus 3 gives 5. Done still carries
     * _purchaseInfo, not packages, so appending only re-emits the current purchase list.
     */
    suspend fun appendPurchasedPackages(list: List<PurchasedPackage>) {
        _packages.value += list
        _uiState.emit(PurchaseHistoryState.Done(purchaseHistoryList = _purchaseInfo.value))
    }

    /**
     * Both flows skip values equal to the current one, so passing an equal list leaves
     * focusRequesters and uiState unchanged.
     */
    suspend fun setPurchaseInfoList(list: List<PurchaseInfo>) {
        _purchaseInfo.value = list
        _uiState.emit(PurchaseHistoryState.Done(purchaseHistoryList = _purchaseInfo.value))
    }


    fun setPackages(packages: List<PurchasedPackage>) {
        _packages.value = packages
    }

    fun setLoading(loading: Boolean) {
        this._isLoading.value = loading
    }

    fun setRefreshing(refreshing: Boolean) {
        this._isRefreshing.value = refreshing
    }

    /**
     * On a MutableStateFlow the assignment already publishes the state, and emit of the same value
     * is then skipped as equal.
     */
    suspend fun setUiState(homeState: PurchaseHistoryState) {
        _uiState.value = homeState
        _uiState.emit(homeState)
    }

    fun setErrorMessage(value: ErrorMessage) {
        this._errorMessage.value = value
    }

}
