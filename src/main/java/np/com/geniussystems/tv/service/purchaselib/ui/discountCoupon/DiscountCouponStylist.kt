package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import app.purchase.nav.ActionTypes
import android.view.ViewGroup
import androidx.leanback.widget.M_2

/**
 * Replaces only the list layout; z delegates unchanged.
 */
class DiscountCouponStylist : M_2() {
    override fun J(): Int {
        return ActionTypes.actionList
    }

    override fun z(parent: ViewGroup): M_2.g_2 {
        return super.z(parent)
    }
}
