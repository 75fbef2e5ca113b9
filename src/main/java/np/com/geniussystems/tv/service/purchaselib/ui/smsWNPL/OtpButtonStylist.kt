package np.com.geniussystems.tv.service.purchaselib.ui.smsWNPL

import androidx.leanback.widget.GuidanceStylist

import app.purchase.nav.ActionTypes

/**
 * Stylist returned from SmsOtpFragment.v1, using ActionTypes.guidanceLayout for its button items.
 */
internal class OtpButtonStylist : GuidanceStylist() {

    override fun onProvideLayoutId(): Int {
        return ActionTypes.guidanceLayout
    }
}
