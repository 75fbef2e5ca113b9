package np.com.geniussystems.tv.service.purchaselib.ui.page

import android.content.Intent
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.wizard.WizardExampleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        val box = BoxDetail(session.tokenRepository.getToken()!!, "demo", "STB0001", "demo-reseller", 1, 12, "", session.backend.baseUrl())
        val intent = Intent(session.context, DirectPackageActivity::class.java)
            .putExtra("ARGS_BOX_DETAILS", box)
            .putExtra("ARGS_SERVICE_TYPE", ServiceType.ZENOCX)
            .putExtra("ARGS_TV_SERVICE", TVService(id = 3, title = "Cine Plus"))
        val activity = Robolectric.buildActivity(DirectPackageActivity::class.java, intent).setup().get()

        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val wizard = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WizardExampleActivity::class.java.name, wizard.component!!.className)
        assertEquals("epayment", wizard.getSerializableExtra("PAYMENT_GATEWAY"))
        assertEquals(ServiceType.ZENOCX, wizard.getSerializableExtra("ARGS_SERVICE_TYPE"))
        assertEquals(92L, (wizard.getSerializableExtra("ARGS_TV_SERVICE") as TVService).id)
    }
}
