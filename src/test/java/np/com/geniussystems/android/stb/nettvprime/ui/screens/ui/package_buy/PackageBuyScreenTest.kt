package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.package_buy

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.WidevineDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.backend.routes.CoreRoutes
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = [WidevineDevice::class])
class PackageBuyScreenTest {
    private fun offer(): VodRun {
        val run = VodRun("lapsed", "lapsed1234").watch("night-train")
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Subscribed Yet?"))
        run.press(KeyEvent.KEYCODE_DPAD_UP) // into the dialog: its first button, Continue
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Cinema"))
        return run
    }

    /** A box whose subscription lacks the VOD service is refused the media (402) and offered the packages that hold it. */
    @Test
    fun aBoxWithoutTheVodServiceIsOfferedItsPackages() {
        offer()
    }

    /** Moves the focus to the control showing the text (the last such), as the remote's arrows would. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun focus(run: VodRun, text: String) {
        fun root(v: View): RootForTest? = when (v) {
            is RootForTest -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { root(v.getChildAt(it)) }
            else -> null
        }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        val owner = root(run.activity.window.decorView)!!
        // the view first (a control that went away while busy took its focus along), then the control
        (owner as View).takeIf { !it.hasFocus() }?.requestFocus()
        var node: SemanticsNode? = all(owner.semanticsOwner.unmergedRootSemanticsNode)
            .last { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text.startsWith(text) } }
        while (node != null && SemanticsActions.RequestFocus !in node.config) node = node.parent
        checkNotNull(node) { "nothing takes focus at '$text'" }.config[SemanticsActions.RequestFocus].action!!.invoke()
        run.waitFor(1) { false }
    }

    /**
     * The wallet buys the package: the purchase is recorded unpaid (402) and the screen stays with its
     * message; once the test pays the order, OK again opens the success screen.
     */
    @Test
    fun aWalletPurchaseOnceItsOrderIsPaidShowsTheSuccess() {
        val run = offer()
        // the screen's focus enters at e-Payment, the first option; the right arrow goes on to Wallet and OK
        // chooses it; then OK on the package's offer
        run.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(run.seen() + "\nfocused: " + run.focused(), run.focused().any { it.startsWith("Wallet") })
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        focus(run, "Cinema, one month")
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val orders = run.backend.routes(CoreRoutes::class.java).orders
        assertTrue(run.seen(), run.waitFor { orders.isNotEmpty() && run.texts().any { "402" in it || "awaits payment" in it } })
        val order = orders.last()
        assertEquals("wallet", order.getAsJsonObject("request").get("payment_gateway").asString)
        assertEquals("unpaid", order.get("status").asString)

        // the test pays the order; asked again (the offer shimmered while busy: focus it anew), the buy succeeds
        order.addProperty("status", "paid")
        focus(run, "Cinema, one month")
        assertTrue(run.seen() + "\nfocused: " + run.focused(), run.focused().any { it.startsWith("Cinema, one month") })
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Package purchased successfully"))
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * e-Payment opens the gateway's page for the package: the page's order is posted to the server with
     * the box's token (recorded unpaid), and the gateway's success return, confirmed with OK, goes back
     * to the title's detail.
     */
    @Test
    fun ePaymentPostsTheOrderAndTheGatewaysSuccessReturnsToTheDetail() {
        val run = offer()
        // e-Payment is the option selected first; down to the package's offer, and OK
        for (i in 0 until 4) if (run.focused().none { it.startsWith("Cinema, one month") }) run.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(run.seen(), run.focused().any { it.startsWith("Cinema, one month") })
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitFor { webView(run.activity.window.decorView) != null })
        val page = webView(run.activity.window.decorView)!!
        val url = shadowOf(page).lastLoadedUrl
        assertTrue(url, url.endsWith("/serial/STB0002/subscriptions/-/cinema"))
        val client = shadowOf(page).webViewClient
        // The web engine asks the client for the page (on a thread of its own), then the gateway returns to its success page.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        thread { client.shouldInterceptRequest(page, request) }.join()
        assertTrue(run.backend.log.toString(), run.backend.log.any { it.startsWith("POST /resellers/") && it.endsWith("/serial/STB0002/subscriptions/-/cinema") })
        client.onPageStarted(page, "$url?payment=success", null)
        assertEquals(true, client.shouldOverrideKeyEvent(page, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
        assertTrue(run.seen(), run.waitForText("Add to My List"))
    }
}
