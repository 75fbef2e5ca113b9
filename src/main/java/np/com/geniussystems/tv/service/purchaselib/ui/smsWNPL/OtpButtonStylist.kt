package np.com.geniussystems.tv.service.purchaselib.ui.smsWNPL

import androidx.leanback.widget.GuidedActionsStylist

import app.purchase.nav.ActionTypes

/**
 * Stylist returned from SmsOtpFragment.v1, using ActionTypes.BUTTON_ITEM for its button items.
 */
internal class OtpButtonStylist : GuidedActionsStylist() {

    override fun onProvideItemLayoutId(): Int {
        return ActionTypes.BUTTON_ITEM
    }
}
