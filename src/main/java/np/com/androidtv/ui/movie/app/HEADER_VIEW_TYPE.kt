/*
 * Enumerates two header kinds, DIVIDER and NORMAL, with no attached data.
 */
package np.com.androidtv.ui.movie.app

enum class HEADER_VIEW_TYPE {
    DIVIDER, NORMAL
}
