/*
 * Lists three scroll directions. No behaviour is attached to them here.
 */
package np.com.androidtv.ui.update

enum class ScrollDirection {
    HIKING_UP,
    SKIING_DOWN,
    ZEN_MODE
}
