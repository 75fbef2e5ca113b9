/*
 * Process-wide holder for two mutable LiveData lists, categories and dynamic menu items. Every
 * observer shares these same instances, and both getter properties return those objects.
 */
package np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel

import androidx.lifecycle.MutableLiveData
import np.com.geniussystems.library.client_sdk_android.model.DynamicMenuItems
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Categories

object CategoriesRepo {

    var categories = MutableLiveData<List<Categories>>()
    var menuItems = MutableLiveData<List<DynamicMenuItems>>()

    val categoriesLiveData: MutableLiveData<List<Categories>>
        get() = categories

    val menuItemsLiveData: MutableLiveData<List<DynamicMenuItems>>
        get() = menuItems
}
