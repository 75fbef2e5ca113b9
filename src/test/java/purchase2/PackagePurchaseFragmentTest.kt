package purchase2

import android.content.Intent
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.EPaymentStore
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import np.com.geniussystems.tv.service.purchaselib.ui.page.PackageListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The package list and its purchase step: the box's packages load, and a package the wallet
 * can't cover (price with VAT above the balance) is paid through e-payment.
 */
@RunWith(RobolectricTestRunner::class)
class PackagePurchaseFragmentTest {

    @Test
    fun packageAboveTheBalanceGoesToEPayment() {
        val session = StubSession()
        val box = BoxDetail(session.tokenRepository.getToken()!!, "demo", "STB0001", "demo-reseller", 1, 12, "", session.backend.baseUrl())
        val intent = Intent(session.context, PackageListActivity::class.java)
            .putExtra("ARGS_BOX_DETAILS", box)
            .putExtra("ARGS_SERVICE_TYPE", ServiceType.PACKAGE)
            .putExtra("ARGS_TV_SERVICE", TVService(id = 7001, title = "Basic"))
        val activity = Robolectric.buildActivity(PackageListActivity::class.java, intent).setup().get()

        awaitMain { activity.supportFragmentManager.fragments.any { it is PackagePurchaseFragment && it.isResumed } }
        val step = activity.supportFragmentManager.fragments.filterIsInstance<PackagePurchaseFragment>().single()
        step.onGuidedActionClicked(step.findActionById(0L))

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EPaymentActivity::class.java.name, started.intent.component!!.className)
        val store = started.intent.getSerializableExtra("ARG_EPAYMENT_STORE") as EPaymentStore
        assertEquals("epayment", store.paymentGateWay)
        assertEquals(91, store.resourceID)
    }
}
