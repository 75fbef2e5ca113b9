package purchase

import android.app.Activity
import android.os.Looper
import np.com.geniussystems.android.stb.networkcall.StubSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import np.com.androidtv.StubSignIn.idleUntil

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
        val activity = session.packageEPayment()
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
        assertTrue(session.backend.log.toString(), idleUntil(5) { session.backend.log.any { it.startsWith("POST /payment/abort") } })
    }
}
