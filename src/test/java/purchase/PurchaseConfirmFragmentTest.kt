package purchase

import android.app.Activity
import android.content.Intent
import android.os.Looper
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.EPaymentStore
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Back on the e-payment page asks whether to cancel the payment: "no" returns to the page, "yes"
 * asks the payment's service to abort the product and leaves the page cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseConfirmFragmentTest {

    @Test
    fun backOnThePaymentAsksThenCancelsIt() {
        val session = StubSession()
        val base = session.backend.baseUrl()
        val store = EPaymentStore(session.tokenRepository.getToken()!!, base, "demo-reseller", 12, 1, "STB0001", 1, 91, "buy", ServiceType.PACKAGE, "epayment")
        val intent = Intent(session.context, EPaymentActivity::class.java)
            .putExtra("ARG_EPAYMENT_STORE", store)
            .putExtra("ARG_SERVICE_TYPE", ServiceType.PACKAGE)
        val activity = Robolectric.buildActivity(EPaymentActivity::class.java, intent).setup().get()
        // The gateway's page names its product and the service that can abort it.
        val webView = activity.findViewById<android.webkit.WebView>(np.com.geniussystems.android.mobile.iptv.R.id.epayment_web_view)
        shadowOf(webView).webViewClient.onPageStarted(webView, "${base}pay?product=P-91&action_base_url=$base", null)

        fun confirm(): PurchaseConfirmFragment {
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.fragments.filterIsInstance<PurchaseConfirmFragment>().single()
        }
        val asked = confirm()
        assertEquals(listOf("NO, CONTINUE", "YES, CANCEL IT"), asked.actions.map { it.title.toString() })
        asked.onGuidedActionClicked(asked.actions[0])
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is PurchaseConfirmFragment })
        assertFalse(activity.isFinishing)

        val again = confirm()
        again.onGuidedActionClicked(again.actions[1])
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("P-91", shadowOf(activity).resultIntent.getStringExtra("ARG_EPAYMENT_PRODUCT"))
        val deadline = System.currentTimeMillis() + 5_000
        while (session.backend.log.none { it.startsWith("POST /payment/abort") } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(session.backend.log.toString(), session.backend.log.any { it.startsWith("POST /payment/abort") })
    }
}
