package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import app.purchase.nav.ActionTypes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.E_2

/**
 * Only the guidance layout is replaced; b returns the inherited view unchanged.
 */
class DiscountActionPresenter : E_2(){
    override fun b(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        holder: E_2.a_2?
    ): View {
        val view=super.b(inflater,parent,holder)
        return view
    }

    override fun f(): Int {
        return ActionTypes.guidance
    }

}
