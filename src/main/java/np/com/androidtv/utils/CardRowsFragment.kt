package np.com.androidtv.utils

import np.com.geniussystems.android.mobile.iptv.R.id as ViewIds

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.leanback.app.f_2
import androidx.leanback.widget.PageRow

open class CardRowsFragment : f_2() {

    private fun setStatusText(text: String?) {
        // Without a view or title view this does nothing.
        view?.findViewById<TextView>(ViewIds.pageTitle)?.text = text
    }

    override fun P1(pos: Int, smooth: Boolean) {
        super.P1(pos, smooth)
        // A position of -1 falls back to the first row.
        val currentPos = if (pos != -1) pos else 0
        // The title updates only while adapter.p() exceeds the position; the row there must be a
        // PageRow or the cast throws.
        if (adapter.p() > currentPos) {
            setStatusText((adapter.a(currentPos) as PageRow).headerItem?.name)
        }
    }

    override fun U1() {
        super.U1()
        if (!u0) {
            view?.findViewById<View>(ViewIds.secondaryView)?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        E1(TitleVisibilityListener(view))
    }

    /**
     * Hides the page title on expand and shows it when not collapsed; holds the fragment's root
     * view.
     */
    class TitleVisibilityListener(private val view: View) : f_2.n_2() {
        override fun a(expand: Boolean) {
            super.b(expand)
            if (expand) {
                view.findViewById<TextView>(ViewIds.pageTitle)?.visibility =
                    View.GONE
            }
        }

        override fun b(collapsed: Boolean) {
            super.b(collapsed)
            if (!collapsed) {
                view.findViewById<TextView>(ViewIds.pageTitle)?.visibility =
                    View.VISIBLE
            }
        }
    }
}
