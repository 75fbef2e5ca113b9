package np.com.geniussystems.tv.service.purchaselib.ui.smsWNPL

import androidx.leanback.widget.E_2

import app.purchase.nav.ActionTypes

/**
 * Stylist returned from SmsOtpFragment.v1, using ActionTypes.BUTTON_ITEM for its button items.
 */
internal class OtpButtonStylist : E_2() {

    override fun f(): Int {
        return ActionTypes.BUTTON_ITEM
    }
}
