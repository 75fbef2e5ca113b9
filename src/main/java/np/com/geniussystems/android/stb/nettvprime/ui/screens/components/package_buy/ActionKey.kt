/*
 * The two actions an ExpandableItem can optionally carry in its actionKey field.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

enum class ActionKey {
PROCEED,
CANCEL
}
