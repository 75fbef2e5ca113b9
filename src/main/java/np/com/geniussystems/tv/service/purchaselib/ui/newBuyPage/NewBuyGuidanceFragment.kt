/*
 * Supplies the guidance pane of a Leanback guided step, inflated by the base stylist but from the
 * layout id held in ActionTypes.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage

import app.purchase.nav.ActionTypes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.GuidanceStylist

class NewBuyGuidanceFragment : GuidanceStylist() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, guidance: GuidanceStylist.Guidance?): View {
        val view = super.onCreateView(inflater, container, guidance)

        return view

    }

    /**
     * The base onCreateView inflates whatever this id names.
     */
    override fun onProvideLayoutId():Int = ActionTypes.guidanceLayout

}
