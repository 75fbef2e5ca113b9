/*
 * Actions stylist for the coupon screen's button area. It keeps leanback's default behaviour but
 * inflates the list layout from ActionTypes.actionsList.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import app.purchase.nav.ActionTypes
import android.view.ViewGroup
import androidx.leanback.widget.GuidedActionsStylist

class DiscountCouponStylist : GuidedActionsStylist() {
    override fun onProvideLayoutId(): Int {
        return ActionTypes.actionsList
    }

    override fun onCreateViewHolder(parent: ViewGroup): GuidedActionsStylist.ViewHolder {
        return super.onCreateViewHolder(parent)
    }
}
