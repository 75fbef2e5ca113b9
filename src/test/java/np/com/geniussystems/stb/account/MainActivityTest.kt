package np.com.geniussystems.stb.account

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account app as the launcher's cards, its deep link and its notifications open it: Hilt injects
 * it through the app's component, its drawer and screens are driven with the remote's keys against
 * the backend (service discovery, the subscriber, the packages of this box).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class MainActivityTest {

    private fun open(intent: Intent, user: String? = "demo") = VodRun(user).start(intent, MainActivity::class.java)

    @Test
    fun aPackageOfTheGridOpensItsBuyScreen() {
        val run = open(Intent())
        assertTrue(run.seen(), run.waitForText("Primary Package", 30))

        // from the drawer into the grid, then the first package
        run.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Proceed to Payment"))
        // the wallet (250) can't cover the Basic month's 565: e-payment is the method chosen
        val rows = listOf("Wallet Balance: ", "BDT. 250.0", "Package Name", "Basic", "Duration", "1 month",
            "Payment Method", "e-Payment", "Price", "565.0", "Apply Coupon")
        assertTrue(run.seen(), run.texts().containsAll(rows))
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
