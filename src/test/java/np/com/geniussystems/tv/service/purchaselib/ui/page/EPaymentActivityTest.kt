package np.com.geniussystems.tv.service.purchaselib.ui.page

import android.webkit.WebView
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.networkcall.StubSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.routes.CoreRoutes

/**
 * E-payment of a package: the page opens on the box's subscription URL, whose request carries the
 * sale and gateway; the backend records the order unpaid and its page says it awaits payment.
 */
@RunWith(RobolectricTestRunner::class)
class EPaymentActivityTest {

    @Test
    fun paymentPageRecordsThePackageUnpaid() {
        val session = StubSession()
        val base = session.backend.baseUrl()
        val activity = session.packageEPayment()
        val webView = activity.findViewById<WebView>(R.id.epayment_web_view)
        val url = "${base}resellers/demo-reseller/subscribers/1/serial/STB0001/subscriptions/-/packages"
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // the WebView's first request goes through the activity's own client
        val page = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, url)!!
        assertEquals(true, page.data.bufferedReader().readText().contains("awaits payment"))
        val order = session.backend.routes(CoreRoutes::class.java).orders.last()
        assertEquals("packages", order.get("kind").asString)
        assertEquals("91", order.getAsJsonObject("request").get("package_sale_id").asString)
        assertEquals("epayment", order.getAsJsonObject("request").get("payment_gateway").asString)
        assertEquals("unpaid", order.get("status").asString)
        assertFalse(activity.paymentDone)
    }
}
