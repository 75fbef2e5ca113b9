/*
 * Lists the three drawer entries a DrawerItem can identify through drawerItemEnum.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.drawer

enum class DrawerItemEnum {
    SEARCH, HOME, PROFILE
}
