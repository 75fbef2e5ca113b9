package np.com.geniussystems.stb.account

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import np.com.geniussystems.stb.account.utils.Const
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.backend.routes.CoreRoutes

/**
 * The account app as the launcher's cards, its deep link and its notifications open it: Hilt injects
 * it through the app's component, its drawer and screens are driven with the remote's keys against
 * the backend (service discovery, the subscriber, the packages of this box).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class MainActivityTest {

    private fun open(intent: Intent, user: String? = "demo") = VodRun(user).start(intent, MainActivity::class.java)

    private var run: VodRun? = null

    private fun layOutEachFrame(run: VodRun) {
        this.run = run.layOutEachFrame()
    }

    @After
    fun stopLayingOut() {
        run?.stopLayingOut()
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** The account app laid out each frame, from the drawer into the grid, then the first package's buy screen. */
    private fun firstPackagesBuyScreen(): VodRun {
        val run = open(Intent())
        layOutEachFrame(run)
        assertTrue(run.seen(), run.waitForText("Primary Package", 30))
        run.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Proceed to Payment"))
        return run
    }

    @Test
    fun aPackageOfTheGridIsBoughtByEPaymentThroughItsBuyScreen() {
        val run = firstPackagesBuyScreen()
        // the wallet (250) can't cover the Basic month's 565: e-payment is the method chosen
        val rows = listOf("Wallet Balance: ", "BDT. 250.0", "Package Name", "Basic", "Duration", "1 month",
            "Payment Method", "e-Payment", "Price", "565.0", "Apply Coupon")
        assertTrue(run.seen(), run.texts().containsAll(rows))

        // down the screen's own rows to Proceed, then the payment page
        repeat(8) { if ("Proceed to Payment" !in run.focused()) run.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        assertTrue(run.seen(), "Proceed to Payment" in run.focused())
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        var page: WebView? = null
        assertTrue(run.seen(), run.waitFor { webView(run.activity.window.decorView)?.also { page = it } != null })
        val webView = page!!
        val client = shadowOf(webView).webViewClient
        val html = client.shouldInterceptRequest(webView, shadowOf(webView).lastLoadedUrl)!!.data.bufferedReader().readText()
        val order = run.backend.routes(CoreRoutes::class.java).orders.last()
        assertEquals("91", order.getAsJsonObject("request").get("package_sale_id").asString)
        assertEquals("unpaid", order.get("status").asString)

        // the test pays the order: the gateway's page, reloading, sends the web view on to its
        // "payment=success" address; OK there ends the payment and the account app returns to its packages
        order.addProperty("status", "paid")
        val refresh = Regex("url=([^\"]+)").find(html)!!.groupValues[1]
        val success = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(refresh).build()).execute().use { it.header("Location")!! }
        client.onPageStarted(webView, success, null)
        assertTrue(client.shouldOverrideKeyEvent(webView, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
        assertTrue(run.seen(), run.waitFor { webView(run.activity.window.decorView) == null && run.texts().contains("Primary Package") })
        assertTrue(Const.restartApp)
        Const.restartApp = false
    }

    @Test
    fun anOpenedRowOfTheBuyScreenHidesTheRowsBelowIt() {
        val run = firstPackagesBuyScreen()
        repeat(8) { if ("Duration" !in run.focused()) run.press(KeyEvent.KEYCODE_DPAD_UP) }
        assertTrue(run.seen(), "Duration" in run.focused())
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // the duration's options open under it; the payment method, price and coupon rows wait below until it closes
        assertTrue(run.seen(), run.waitFor { "Collapse" in run.texts() })
        assertTrue(run.seen(), run.waitFor { "Payment Method" !in run.texts() && "Apply Coupon" !in run.texts() })
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(run: VodRun): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return run.roots(run.activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Types into the text field the screen shows. */
    private fun type(run: VodRun, text: String) =
        nodes(run).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    /** Moves the focus to the last control showing the text, as the remote's arrows would, and presses OK on it. */
    private fun pressOn(run: VodRun, text: String) {
        var node: SemanticsNode? = nodes(run).last { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text.contains(text) } }
        while (node != null && SemanticsActions.RequestFocus !in node.config) node = node.parent
        checkNotNull(node) { "nothing takes focus at '$text'" }.config[SemanticsActions.RequestFocus].action!!.invoke()
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    @Test
    fun aCouponsWalletPurchaseOnceItsOrderIsPaidShowsTheBuySuccess() {
        val run = firstPackagesBuyScreen()
        repeat(8) { if ("Apply Coupon" !in run.focused()) run.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitFor { "Apply" in run.texts() })

        // 60% off the Basic month's 565 leaves 226, which the wallet's 250 covers
        type(run, "BASIC60")
        pressOn(run, "Apply")
        assertTrue(run.seen(), run.waitForText("To pay: 226.0"))
        pressOn(run, "Wallet")
        val orders = run.backend.routes(CoreRoutes::class.java).orders
        assertTrue(run.seen(), run.waitFor { orders.isNotEmpty() })
        assertEquals("unpaid", orders.single().get("status").asString)
        assertTrue(run.seen(), run.waitFor { "To pay: 226.0" in run.texts() && "Wallet" in run.texts().joinToString() })

        // the test pays the order; asked again, the backend answers it done and the success shows
        orders.single().addProperty("status", "paid")
        pressOn(run, "Wallet")
        assertTrue(run.seen(), run.waitForText("Package subscribed successfully"))
        assertTrue(run.texts().contains("Basic"))
        assertEquals(1, orders.size)
        Const.restartApp = false
    }

    @Test
    fun theDeepLinkOpensPersonalInformationAndTheDrawerGoesOnToPurchaseHistoryAndMySTB() {
        val run = open(Intent(Intent.ACTION_VIEW, Uri.parse("intent://tv-portal.example/my_info")))
        assertTrue(run.seen(), run.waitForText("Demo Viewer", 30))

        run.press(KeyEvent.KEYCODE_DPAD_DOWN)
        run.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(run.seen(), run.waitForText("No purchase history found."))
        run.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(run.seen(), run.waitForText("STB0001"))
    }

    @Test
    fun aNotificationsTargetOpensThePurchaseHistory() {
        val run = open(Intent().putExtra("target", "purchase_history"))
        assertTrue(run.seen(), run.waitForText("No purchase history found.", 30))
    }

    /** Without a session the box has no serial, service discovery fails: the error screen tells why, and Retry asks again. */
    @Test
    fun aFailedDiscoveryShowsTheErrorAndRetryAsksAgain() {
        val run = open(Intent(), user = null)
        assertTrue(run.seen(), run.waitForText("Retry"))
        assertTrue(run.seen(), run.texts().contains("Code: 1417"))
        val asked = run.backend.log.size
        run.click("Retry")
        assertTrue(run.seen(), run.waitFor { run.backend.log.size > asked })
    }
}
