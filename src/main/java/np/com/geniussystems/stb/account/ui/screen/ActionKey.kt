/*
 * Two actions, proceed or cancel, that an expandable row can carry.
 */
package np.com.geniussystems.stb.account.ui.screen

enum class ActionKey {
    PROCEED,
    CANCEL
}
