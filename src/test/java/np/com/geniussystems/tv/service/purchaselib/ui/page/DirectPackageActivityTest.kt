/*
 * Starts the direct-package activity for a ZENOCX service through the stub session and checks the
 * wizard it launches for a result. It waits for that launch, then reads the intent's extras: the
 * gateway, the service type and the service handed on.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page

import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.wizard.WizardExampleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Direct package buy: the package holding the service is taken, and as the wallet (250) can't
 * cover its price (300), the wizard opens straight on e-payment.
 */
@RunWith(RobolectricTestRunner::class)
class DirectPackageActivityTest {

    @Test
    fun walletShortOfThePriceGoesToEPayment() {
        val session = StubSession()
        val activity = session.start(DirectPackageActivity::class.java,
            "ARGS_SERVICE_TYPE" to ServiceType.ZENOCX, "ARGS_TV_SERVICE" to TVService(id = 3, title = "Cine Plus"))

        // Peeks rather than takes, so the launch intent stays queued for the next line to read.
        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val wizard = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WizardExampleActivity::class.java.name, wizard.component!!.className)
        assertEquals("epayment", wizard.getSerializableExtra("PAYMENT_GATEWAY"))
        assertEquals(ServiceType.ZENOCX, wizard.getSerializableExtra("ARGS_SERVICE_TYPE"))
        // The id is 92, not the 3 passed in, so the wizard gets the package the activity resolved
        // rather than the intent's own service.
        assertEquals(92L, (wizard.getSerializableExtra("ARGS_TV_SERVICE") as TVService).id)
    }
}
