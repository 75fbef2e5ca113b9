/*
 * Supplies the actions stylist for the OTP guided step, replacing the stylist's layout with
 * ActionTypes.actionItem while keeping leanback's default view holders.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.smsWNPL

import android.view.ViewGroup

import androidx.leanback.widget.GuidedActionsStylist

import app.purchase.nav.ActionTypes

/**
 * Presenter returned from SmsOtpFragment.q1, using ActionTypes.actionItem for its action rows.
 */
internal class OtpActionPresenter : GuidedActionsStylist() {

    override fun onProvideLayoutId(): Int {
        return ActionTypes.actionItem
    }

    /**
     * Returns the superclass view holder unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val vh = super.onCreateViewHolder(parent)

        return vh
    }
}
