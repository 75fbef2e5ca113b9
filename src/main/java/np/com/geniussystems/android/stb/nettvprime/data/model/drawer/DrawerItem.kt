/*
 * One drawer entry: normal and focused icons, a ready-made String label rather than a resource,
 * and its kind.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.drawer

import androidx.annotation.DrawableRes

data class DrawerItem(
    @DrawableRes val iconResId: Int,
    @DrawableRes val focusedIconResId: Int,
    val label: String,
    val drawerItemEnum: DrawerItemEnum
)
