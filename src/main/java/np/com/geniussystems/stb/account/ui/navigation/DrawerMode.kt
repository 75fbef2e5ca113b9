/*
 * Drawer states, each paired with a fixed width; COLLAPSED has zero width.
 */
package np.com.geniussystems.stb.account.ui.navigation

enum class DrawerMode(val width: Int) {
    COLLAPSED(0),
    CLOSED(76),
    OPEN(216),
}
