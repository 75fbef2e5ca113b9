/*
 * Guidance stylist for the purchase screen that keeps the default view creation but inflates the
 * layout given by ActionTypes.guidanceLayout.
 */
package purchase2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.GuidanceStylist

import app.purchase.nav.ActionTypes

class PurchaseActionPresenter : GuidanceStylist() {
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?, guidance: GuidanceStylist.Guidance?): View {
        return super.onCreateView(inflater, parent, guidance)
    }

    override fun onProvideLayoutId(): Int {
        return ActionTypes.guidanceLayout
    }
}
