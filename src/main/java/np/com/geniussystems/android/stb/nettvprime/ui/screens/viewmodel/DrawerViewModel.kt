/*
 * Loads drawer items from the provider when the view model is created and keeps them in LiveData.
 * It also declares flows for whether the drawer is open, which item is selected or focused, the
 * selected index and an enabled flag. A Compose state holds visibility. The defaults are open,
 * HOME, HOME, 1, not visible and not enabled.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import np.com.geniussystems.android.stb.nettvprime.data.model.drawer.DrawerItemEnum
import np.com.geniussystems.android.stb.nettvprime.data.repository.DrawerItemsProvider

@HiltViewModel
class DrawerViewModel @Inject constructor(
    private val drawerRepository: DrawerItemsProvider
) : ViewModel() {

    private val _drawerItems = MutableLiveData<List<DrawerItemEnum>>()
    private val drawerItems: LiveData<List<DrawerItemEnum>> = _drawerItems

    /**
     * Initializers and init blocks run in textual order. loadItems touches only _drawerItems,
     * which is declared above this block, so that property must stay above it.
     */
    init {
        loadItems()
    }

    private val _drawerOpen = MutableStateFlow(true)

    private val _selectedItem = MutableStateFlow<DrawerItemEnum>(DrawerItemEnum.HOME)
    private val selectedItem: StateFlow<DrawerItemEnum> = _selectedItem

    private val _focusedItem = MutableStateFlow<DrawerItemEnum>(DrawerItemEnum.HOME)
    private val focusedItem: StateFlow<DrawerItemEnum> = _focusedItem

    private val _selectedIndex = MutableStateFlow(1)
    private val selectedIndex: StateFlow<Int> = _selectedIndex

    /**
     * This is Compose snapshot state rather than a flow, so only composables that read it observe
     * changes.
     */
    private val _drawerVisible = mutableStateOf(false)
    private val drawerVisible = _drawerVisible

    private val drawerEnabled = MutableStateFlow(false)

    private fun loadItems() {
        // Assigning value on MutableLiveData must happen on the main thread, so the view model
        // must be constructed there.
        _drawerItems.value = drawerRepository.getDrawerItems()
    }
}
