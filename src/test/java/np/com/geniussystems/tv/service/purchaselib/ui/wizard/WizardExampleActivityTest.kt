/*
 * Drives the purchase wizard for different service types, using a box built from the stub
 * session's token and backend URL. Each paying test reads the current guided step, may pick a
 * payment method from action 3's sub-actions, then clicks action 2 to pay. It then waits for the
 * result step and checks the last order the backend recorded. Payment state is shared, so each
 * paying test resets it first and afterwards checks that it is not marked successful. A last test
 * compares the payment methods offered for two types.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.wizard

import android.content.Intent
import androidx.leanback.app.GuidedStepSupportFragment
import app.payment.PaymentState
import app.ui.tv.PurchaseResultFragment
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.backend.routes.CoreRoutes

/**
 * The purchase wizard for a package, a movie and a channel: paying from the wallet sends the order,
 * which the backend records unpaid, and the result step reports that it is not paid.
 */
@RunWith(RobolectricTestRunner::class)
class WizardExampleActivityTest {

    @Test
    fun packagePaidFromTheWalletIsRecordedUnpaid() {
        val session = StubSession()
        // Clears the shared payment state, so a result left by an earlier test can't pass or fail
        // this one.
        PaymentState.reset()
        // The box carries the session's current token and the backend's URL, so the wizard's calls
        // reach the stub backend with a valid token.
        val box = BoxDetail(session.tokenRepository.getToken()!!, "demo", "STB0001", "demo-reseller", 1, 12, "", session.backend.baseUrl())
        val intent = Intent(session.context, WizardExampleActivity::class.java)
            .putExtra("ARGS_BOX_DETAILS", box)
            .putExtra("ARGS_SERVICE_TYPE", ServiceType.PACKAGE)
            .putExtra("ARGS_TV_SERVICE", TVService(id = 91, title = "Basic, one month", price = 500.0, value = 1, unit = "month"))
        val activity = Robolectric.buildActivity(WizardExampleActivity::class.java, intent).setup().get()
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager) as PurchaseStepFragment
        // the wallet's balance shows once the balance has loaded
        awaitMain { step.findActionById(1).title?.toString() == "Rs.250.0" }

        // No method is picked here, since for a package the wallet is the only one offered, as the
        // last test shows.
        step.onGuidedActionClicked(step.findActionById(2))
        // The list is live: it is taken here, is filled as the backend records orders, and is read
        // after the wait.
        val orders = session.backend.routes(CoreRoutes::class.java).orders
        awaitMain { GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager) is PurchaseResultFragment }
        assertEquals("packages", orders.last().get("kind").asString)
        assertEquals("unpaid", orders.last().get("status").asString)
        // The order nests the sale id 91, which is the service's id, under the packages array.
        assertEquals(91, orders.last().getAsJsonObject("request").getAsJsonArray("packages")[0].asJsonObject.get("package_sale_id").asInt)
        // The price of 500 is above the 250 balance and the order is unpaid, so the payment is not
        // marked successful.
        assertFalse(PaymentState.isSuccessful())
    }

    /** Opens the wizard for the service, picks the wallet and pays: the step of its type sends the order. */
    private fun payFromTheWallet(type: ServiceType, service: TVService, kind: String) {
        val session = StubSession()
        PaymentState.reset()
        val box = BoxDetail(session.tokenRepository.getToken()!!, "demo", "STB0001", "demo-reseller", 1, 12, "", session.backend.baseUrl())
        val intent = Intent(session.context, WizardExampleActivity::class.java)
            .putExtra("ARGS_BOX_DETAILS", box)
            .putExtra("ARGS_SERVICE_TYPE", type)
            .putExtra("ARGS_TV_SERVICE", service)
        val activity = Robolectric.buildActivity(WizardExampleActivity::class.java, intent).setup().get()
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager) as PurchaseStepFragment
        // The wallet is marked checked first and then its click is forwarded, as a user's pick
        // would do both.
        val wallet = step.findActionById(3).subActions.first { it.title == "Wallet" }.apply { isChecked = true }
        step.onSubGuidedActionClicked(wallet)
        step.onGuidedActionClicked(step.findActionById(2))

        val orders = session.backend.routes(CoreRoutes::class.java).orders
        awaitMain { GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager) is PurchaseResultFragment }
        assertEquals(kind, orders.last().get("kind").asString)
        assertEquals("wallet", orders.last().getAsJsonObject("request").get("payment_gateway").asString)
        assertEquals("unpaid", orders.last().get("status").asString)
        assertFalse(PaymentState.isSuccessful())
    }

    /**
     * A movie priced at 120 and paid from the wallet is recorded as kind "movies".
     */
    @Test
    fun movieStepPaysFromTheWalletAndIsRecordedUnpaid() =
        payFromTheWallet(ServiceType.MOVIES, TVService(id = 101, title = "The Long Night", price = 120.0, value = 2, unit = "days"), "movies")

    /**
     * A channel priced at 50 is recorded as kind "channels".
     */
    @Test
    fun channelStepPaysFromTheWalletAndIsRecordedUnpaid() =
        payFromTheWallet(ServiceType.CHANNEL, TVService(id = 7, title = "City Sports HD", price = 50.0, value = 1, unit = "month"), "channels")

    @Test
    fun aZenocxStepAfterAPackageStepStillOffersEPayment() {
        // One session serves both steps, so any difference between them comes from the service
        // type alone.
        val session = StubSession()
        fun step(type: ServiceType): PurchaseStepFragment {
            val intent = Intent(session.context, WizardExampleActivity::class.java)
                .putExtra("ARGS_BOX_DETAILS", session.box)
                .putExtra("ARGS_SERVICE_TYPE", type)
                .putExtra("ARGS_TV_SERVICE", TVService(id = 91, title = "Basic, one month", price = 500.0, value = 1, unit = "month"))
            // Each call builds a new activity, so the two steps share no state.
            val activity = Robolectric.buildActivity(WizardExampleActivity::class.java, intent).setup().get()
            return GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager) as PurchaseStepFragment
        }
        // a package is paid from the wallet only, a ZENOCX package through e-payment only
        assertEquals(listOf("Wallet"), step(ServiceType.PACKAGE).findActionById(3).subActions.map { it.title.toString() })
        assertEquals(listOf("EPayment"), step(ServiceType.ZENOCX).findActionById(3).subActions.map { it.title.toString() })
    }
}
