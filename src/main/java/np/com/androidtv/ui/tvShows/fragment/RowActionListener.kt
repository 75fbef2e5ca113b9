/*
 * Callback contract for row selectability, position changes and refresh requests.
 */
package np.com.androidtv.ui.tvShows.fragment

interface RowActionListener {
    fun isSelectable(position: Int): Boolean
    fun onPositionChanged(position: Int)
    fun onRefresh()
}
