/*
 * Gives a new fixed list of drawer entries on each call, in the order search, home, profile.
 */
package np.com.geniussystems.android.stb.nettvprime.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.nettvprime.data.model.drawer.DrawerItemEnum

class DrawerItemsProvider @Inject constructor() {
    fun getDrawerItems(): List<DrawerItemEnum> = listOf(
        DrawerItemEnum.SEARCH,
        DrawerItemEnum.HOME,
        DrawerItemEnum.PROFILE
    )
}
