/*
 * Hands out the repository's shared LiveData objects directly, so every instance of this ViewModel
 * reads and writes the same lists, which outlive the ViewModel.
 */
package np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import np.com.geniussystems.library.client_sdk_android.model.DynamicMenuItems
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Categories

class CategoriesViewModel : ViewModel() {

    val categories: MutableLiveData<List<Categories>> = CategoriesRepo.categoriesLiveData

    val menuItems: MutableLiveData<List<DynamicMenuItems>> = CategoriesRepo.menuItemsLiveData
}
