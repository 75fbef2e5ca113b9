/*
 * Opens BuyPageActivity with a BoxDetail and a TVService for one movie at a chosen price, payment
 * type and voucher flag. It then drives the BuyPageFragment as a user would and checks which
 * activity it starts or which order the stub backend records. Robolectric only queues started
 * intents, so each next screen is built by hand from its intent, and results are handed back by
 * hand too. BuyPageActivity.voucherEnabled and PaymentState live beyond any one activity, so the
 * @After method puts both back after every test.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage

import android.content.Intent
import android.webkit.WebView
import app.payment.PaymentState
import app.ui.tv.PurchaseResultFragment
import androidx.leanback.app.GuidedStepSupportFragment
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse
import np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon.DiscountCouponActivity
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import np.com.geniussystems.tv.service.purchaselib.ui.smsWNPL.SmsForWatchNowPayLaterActivity
import np.com.geniussystems.tv.service.purchaselib.ui.wizard.MovieWizardFragment
import np.com.geniussystems.tv.service.purchaselib.ui.wizard.WizardExampleActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.routes.CoreRoutes

/**
 * Buying a movie on the buy page: from the wallet the order reaches the backend, which records it
 * unpaid; beyond the wallet's 250 it goes to e-payment through the wizard (the order paid by the
 * test, the wizard shows the payment's success), or, paid later, to the
 * SMS code; the coupon opens the discount coupon screen.
 */
@RunWith(RobolectricTestRunner::class)
class BuyPageActivityTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own session.
     */
    private val session = StubSession()

    @After
    fun voucherOff() {
        // Reset after every test, since these values outlast the activity and would otherwise
        // carry into the next test's buy page.
        BuyPageActivity.voucherEnabled = false
        PaymentState.reset()
    }

    private fun open(price: Double, payment: PaymentType = PaymentType.BUY, voucher: Boolean = false): BuyPageActivity {
        // The BoxDetail carries the session's token and the stub backend's base URL along with the
        // username, serial and reseller the page is opened for.
        val box = BoxDetail(session.tokenRepository.getToken()!!, "demo", "STB0001", "demo-reseller", 1, 12, "", session.backend.baseUrl())
        val intent = Intent(session.context, BuyPageActivity::class.java)
            .putExtra(BuyPageActivity.boxDetailsKey, box)
            .putExtra(BuyPageActivity.serviceTypeKey, ServiceType.MOVIES)
            .putExtra(BuyPageActivity.tvServiceKey, TVService(id = 101, title = "The Long Night", price = price, value = 2, unit = "days"))
            .putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.MOVIE_SUBSCRIPTION)
            .putExtra("ARGS_PAYMENT_TYPE", payment)
            .putExtra("ARGS_IS_VOUCHER_ENABLED", voucher)
        // setup takes the activity through create, start and resume, so it is on screen when
        // returned, though its fragment may still be loading.
        return Robolectric.buildActivity(BuyPageActivity::class.java, intent).setup().get()
    }

    /**
     * Waits for a resumed BuyPageFragment, then single() fails the test unless there is exactly
     * one.
     */
    private fun BuyPageActivity.page(): BuyPageFragment {
        awaitMain { supportFragmentManager.fragments.any { it is BuyPageFragment && it.isResumed } }
        return supportFragmentManager.fragments.filterIsInstance<BuyPageFragment>().single()
    }

    /**
     * nextStartedActivity removes the intent it returns from the queue, so the first one seen is
     * kept in next instead of being read again.
     */
    private fun BuyPageActivity.started(): Intent {
        var next: Intent? = null
        awaitMain { shadowOf(this).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun walletPurchaseIsRecordedUnpaid() {
        val activity = open(120.0)

        // the wallet (250) covers the price, so the page offers the wallet first
        val page = activity.page()
        assertEquals(250.0, page.balance!!.balance!!, 0.0)
        page.onGuidedActionClicked(page.findActionById(0L))

        val orders = session.backend.routes(CoreRoutes::class.java).orders
        // The order reaches the backend after the click returns, so the test waits for it before
        // reading.
        awaitMain { orders.isNotEmpty() }
        assertEquals("movies", orders.single().get("kind").asString)
        assertEquals("unpaid", orders.single().get("status").asString)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun beyondTheWalletEPaymentGoesThroughTheWizardToThePaymentPage() {
        val activity = open(300.0)
        val page = activity.page()
        // At 300 the same first action places no order and starts the wizard instead, with
        // epayment as its gateway.
        page.onGuidedActionClicked(page.findActionById(0L))

        val wizardIntent = activity.started()
        assertEquals(WizardExampleActivity::class.java.name, wizardIntent.component!!.className)
        assertEquals("epayment", wizardIntent.getStringExtra("PAYMENT_GATEWAY"))
        // The wizard is built from the captured intent, as is the payment page below.
        val wizard = Robolectric.buildActivity(WizardExampleActivity::class.java, wizardIntent).setup().get()
        assertTrue(GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(wizard.supportFragmentManager) is MovieWizardFragment)

        var payment: Intent? = null
        awaitMain { shadowOf(wizard).nextStartedActivity?.also { payment = it } != null }
        assertEquals(EPaymentActivity::class.java.name, payment!!.component!!.className)
        assertEquals(ServiceType.MOVIES, payment!!.getSerializableExtra("ARG_SERVICE_TYPE"))
        val orders = session.backend.routes(CoreRoutes::class.java).orders
        // No order exists yet, because the wizard only hands over to the payment page, and the
        // order is placed from there.
        assertTrue(orders.isEmpty())

        // the payment page records the movie unpaid; once the test pays the order, the gateway's
        // page sends the web view on to its "payment=success" address, and back reports the payment
        val epayment = Robolectric.buildActivity(EPaymentActivity::class.java, payment).setup().get()
        val webView = epayment.findViewById<WebView>(R.id.epayment_web_view)
        val client = shadowOf(webView).webViewClient
        // Asking the web view client to intercept its last loaded URL fetches the gateway page
        // through the client. By then the order exists, unpaid.
        val html = client.shouldInterceptRequest(webView, shadowOf(webView).lastLoadedUrl)!!.data.bufferedReader().readText()
        assertEquals("unpaid", orders.single().get("status").asString)
        // The stored order is marked paid in the backend's record, as a completed gateway payment
        // would leave it.
        orders.single().addProperty("status", "paid")
        // onPageStarted is given the address the gateway redirects to, so the client sees the
        // payment=success address as a page load.
        client.onPageStarted(webView, followGateway(html), null)
        epayment.onBackPressed()
        // The payment page's result code and intent are passed to the wizard as the answer to its
        // request.
        shadowOf(wizard).receiveResult(payment, shadowOf(epayment).resultCode, shadowOf(epayment).resultIntent)

        // The wizard answers a successful result by showing PurchaseResultFragment and recording
        // the success in PaymentState.
        awaitMain { GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(wizard.supportFragmentManager) is PurchaseResultFragment }
        assertTrue(PaymentState.isSuccessful())
        assertEquals("Payment Successful!", PaymentState.message)
    }

    /** Where the gateway's page, reloading, sends the web view (its refresh address's redirect). */
    private fun followGateway(page: String): String {
        // The gateway page names its next address in a url= value. The regex takes everything
        // after it up to the closing quote.
        val refresh = Regex("url=([^\"]+)").find(page)!!.groupValues[1]
        // Redirects are not followed, so the refresh address's Location header can be read as the
        // web view's next address.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        return client.newCall(Request.Builder().url(refresh).build()).execute().use { it.header("Location")!! }
    }

    @Test
    fun payLaterBeyondTheWalletAsksForTheSmsCode() {
        // At 400 with pay later, the SMS step is started without the page being used, so only the
        // started intent is awaited.
        val activity = open(400.0, PaymentType.PAY_LATER)

        val sms = activity.started()
        assertEquals(SmsForWatchNowPayLaterActivity::class.java.name, sms.component!!.className)
        val offer = sms.getSerializableExtra("ARGS_PAY_LATER_RESPONSE") as PayLaterResponse
        assertEquals(true, offer.enable)
        // No order is recorded, because a pay later purchase waits for the SMS code.
        assertTrue(session.backend.routes(CoreRoutes::class.java).orders.isEmpty())
    }

    @Test
    fun theCouponOpensTheDiscountCouponScreenForTheMovie() {
        val activity = open(120.0, voucher = true)
        val page = activity.page()
        // The coupon action is picked by its title, and voucher = true is what opens the page with
        // coupons enabled.
        page.onGuidedActionClicked(page.actions.first { it.title == "Apply Coupon" })

        val coupon = activity.started()
        assertEquals(DiscountCouponActivity::class.java.name, coupon.component!!.className)
        // The coupon screen receives the same movie and the balance the page loaded, under the buy
        // page's own extra keys.
        assertEquals(101L, (coupon.getSerializableExtra(BuyPageActivity.tvServiceKey) as TVService).id)
        assertEquals(250.0, (coupon.getSerializableExtra(BuyPageActivity.balanceKey) as Balance).balance!!, 0.0)
    }
}
