/*
 * Holds the data for a D-pad driven screen of package rows. setPackages publishes the package
 * types and a Done state, and the collector started in init rebuilds one FocusRequester per
 * package, grouped by type, whenever the packages change. The row and item indices are written
 * only through their setters. handleKeyEventDown turns a key press into a scroll target one step
 * from the position passed in.
 */
package np.com.geniussystems.stb.account.ui.screen.stb_packages.viewmodel

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import np.com.geniussystems.stb.account.model.PackageType
import np.com.geniussystems.stb.account.ui.screen.stb_packages.StbPackagesState

@HiltViewModel
class PackagesViewModel @Inject constructor() : ViewModel() {
    private var _packages = MutableStateFlow(emptyList<PackageType>())
    val packages: StateFlow<List<PackageType>>
        get() = _packages

    private val _state: MutableStateFlow<StbPackagesState> = MutableStateFlow(
        StbPackagesState.Done(
            emptyList()
        )
    )
    val state: StateFlow<StbPackagesState> = _state

    private val _focusRequesters = MutableStateFlow<List<List<FocusRequester>>>(listOf(mutableListOf()))
    val focusRequesters = _focusRequesters

    private val _rowIndex = MutableStateFlow<Int?>(null)
    val rowIndex = _rowIndex

    private val _itemIndex = MutableStateFlow<Int?>(null)
    val itemIndex = _itemIndex


    init {
        // One focus requester per package, grouped by package type
        viewModelScope.launch {
            // StateFlow replays its current value first, so the initial empty list replaces the
            // single empty row with an empty outer list. This collector runs until the ViewModel
            // is cleared.
            packages.collect { packageTypes ->
                val focusRequesters = packageTypes.map { packageType ->
                    packageType.packages.map { FocusRequester() }
                }.toMutableList()
                _focusRequesters.value = focusRequesters
            }
        }
    }

    suspend fun emitState(state: StbPackagesState) {
        _state.value = state
        _state.emit(state)
    }

    fun setRowIndex(rowIndex: Int) {
        _rowIndex.value = rowIndex
    }

    fun setItemIndex(itemIndex: Int) {
        _itemIndex.value = itemIndex
    }


    /**
     * The packages are set at once, but the Done state is set from a coroutine, so a reader may
     * briefly see the new packages with the old state.
     */
    fun setPackages(list: List<PackageType>) {
        _packages.value = list
        viewModelScope.launch {
            emitState(StbPackagesState.Done(list))
        }
    }

    /**
     * Only Enter and D-pad center are consumed. Arrow keys return false so the event continues to
     * the framework, while scrollTo runs in a coroutine. Indices are passed without bounds checks:
     * row 2, item 3 with LEFT gives scrollTo(2, 2), and row 0 with UP gives scrollTo(-1, item),
     * which scrollTo must handle.
     */
    fun handleKeyEventDown(
        it: KeyEvent,
        rowIndex: Int,
        itemIndex: Int,
        scrollTo: suspend (rowIndex: Int, itemIndex: Int) -> Unit,
        onEnter: () -> Unit,
    ): Boolean {
        when (it.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                onEnter()
                return true
            }

            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> {
                viewModelScope.launch {
                    scrollTo(rowIndex - 1, itemIndex)
                }

                return false
            }

            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> {
                viewModelScope.launch {
                    scrollTo(rowIndex + 1, itemIndex)
                }

                //DPAD DOWN
                return false
            }

            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                viewModelScope.launch {
                    scrollTo(rowIndex, itemIndex - 1)
                }

                //DPAD_LEFT
                return false
            }

            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> {
                viewModelScope.launch {
                    scrollTo(rowIndex, itemIndex + 1)
                }

                return false
            }
        }

        // Any other key is reported as not handled.
        return false
    }

}
