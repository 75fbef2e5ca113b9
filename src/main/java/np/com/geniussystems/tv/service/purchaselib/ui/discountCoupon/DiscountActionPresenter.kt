/*
 * Supplies the coupon screen's guidance panel. It keeps leanback's default guidance view creation
 * but inflates the layout from ActionTypes.guidanceLayout, so that layout must hold the views the
 * base class looks up.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import app.purchase.nav.ActionTypes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidanceStylist

class DiscountActionPresenter : GuidanceStylist(){
    override fun onCreateView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        holder: GuidanceStylist.Guidance?
    ): View {
        val view=super.onCreateView(inflater,parent,holder)
        return view
    }

    override fun onProvideLayoutId(): Int {
        return ActionTypes.guidanceLayout
    }

}
