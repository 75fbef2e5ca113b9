/*
 * Opens the package list for a package service, clicks the purchase step's first action and checks
 * the e-payment launch. The started intent carries an e-payment store, whose gateway and resource
 * id are read.
 */
package purchase2

import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.EPaymentStore
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import np.com.geniussystems.tv.service.purchaselib.ui.page.PackageListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.resumed

/**
 * The package list and its purchase step: the box's packages load, and a package the wallet
 * can't cover (price with VAT above the balance) is paid through e-payment.
 */
@RunWith(RobolectricTestRunner::class)
class PackagePurchaseFragmentTest {

    @Test
    fun packageAboveTheBalanceGoesToEPayment() {
        val session = StubSession()
        val activity = session.start(PackageListActivity::class.java,
            "ARGS_SERVICE_TYPE" to ServiceType.PACKAGE, "ARGS_TV_SERVICE" to TVService(id = 7001, title = "Basic"))
        val step = activity.resumed<PackagePurchaseFragment>()
        step.onGuidedActionClicked(step.findActionById(0L))

        // Reading this consumes the launch intent, so a second read would see the next launch or
        // none.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EPaymentActivity::class.java.name, started.intent.component!!.className)
        val store = started.intent.getSerializableExtra("ARG_EPAYMENT_STORE") as EPaymentStore
        assertEquals("epayment", store.paymentGateWay)
        // The store holds 91, the sale's id, not the package's 7001.
        assertEquals(91, store.resourceID)
    }
}
