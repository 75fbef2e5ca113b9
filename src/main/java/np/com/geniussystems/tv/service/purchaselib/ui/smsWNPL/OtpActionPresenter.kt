package np.com.geniussystems.tv.service.purchaselib.ui.smsWNPL

import android.view.ViewGroup

import androidx.leanback.widget.M_2

import app.purchase.nav.ActionTypes

/**
 * Presenter returned from SmsOtpFragment.q1, using ActionTypes.ACTION_ITEM for its action rows.
 */
internal class OtpActionPresenter : M_2() {

    override fun J(): Int {
        return ActionTypes.ACTION_ITEM
    }

    override fun z(parent: ViewGroup): g_2 {
        val vh = super.z(parent)

        return vh
    }
}
