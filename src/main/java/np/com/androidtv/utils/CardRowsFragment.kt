/*
 * A browse fragment that shows the selected row's header name in a pageTitle view. Row selection
 * updates the title text. The TitleVisibilityListener installed in onViewCreated hides or shows
 * the title as the headers panel animates. When the entrance transition ends with headers hidden,
 * secondaryView is removed from layout.
 */
package np.com.androidtv.utils

import np.com.geniussystems.android.mobile.iptv.R

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.PageRow

open class CardRowsFragment : BrowseSupportFragment() {

    private fun setStatusText(text: String?) {
        view?.findViewById<TextView>(R.id.pageTitle)?.text = text
    }

    override fun setSelectedPosition(pos: Int, smooth: Boolean) {
        super.setSelectedPosition(pos, smooth)
        // A position of -1 means nothing is selected, so it is mapped to 0 and the first row's
        // name is shown.
        val currentPos = if (pos != -1) pos else 0
        // The title updates only while the adapter size exceeds the position; the row there must be a
        // PageRow or the cast throws.
        if (adapter.size() > currentPos) {
            setStatusText((adapter.get(currentPos) as PageRow).headerItem?.name)
        }
    }

    override fun onEntranceTransitionEnd() {
        super.onEntranceTransitionEnd()
        if (!isShowingHeaders) {
            view?.findViewById<View>(R.id.secondaryView)?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBrowseTransitionListener(TitleVisibilityListener(view))
    }

    class TitleVisibilityListener(private val view: View) : BrowseSupportFragment.BrowseTransitionListener() {
        override fun onHeadersTransitionStart(expand: Boolean) {
            super.onHeadersTransitionStop(expand)
            // The title is hidden at the start of a transition that gets a true argument.
            if (expand) {
                view.findViewById<TextView>(R.id.pageTitle)?.visibility =
                    View.GONE
            }
        }

        override fun onHeadersTransitionStop(collapsed: Boolean) {
            super.onHeadersTransitionStop(collapsed)
            // The title becomes visible again only when the transition stops with a false
            // argument.
            if (!collapsed) {
                view.findViewById<TextView>(R.id.pageTitle)?.visibility =
                    View.VISIBLE
            }
        }
    }
}
