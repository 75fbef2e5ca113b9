package np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage

import android.content.Intent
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

/** Buying a movie from the wallet: the order reaches the backend, which records it unpaid. */
@RunWith(RobolectricTestRunner::class)
class BuyPageActivityTest {

    @Test
    fun walletPurchaseIsRecordedUnpaid() {
        val session = StubSession()
        val box = BoxDetail(session.tokenRepository.getToken()!!, "demo", "STB0001", "demo-reseller", 1, 12, "", session.backend.baseUrl())
        val intent = Intent(session.context, BuyPageActivity::class.java)
            .putExtra(BuyPageActivity.boxDetailsKey, box)
            .putExtra(BuyPageActivity.serviceTypeKey, ServiceType.MOVIES)
            .putExtra(BuyPageActivity.tvServiceKey, TVService(id = 101, title = "The Long Night", price = 120.0, value = 2, unit = "days"))
            .putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.MOVIE_SUBSCRIPTION)
            .putExtra("ARGS_PAYMENT_TYPE", PaymentType.BUY)
        val activity = Robolectric.buildActivity(BuyPageActivity::class.java, intent).setup().get()

        // the wallet (250) covers the price, so the page offers the wallet first
        awaitMain { activity.supportFragmentManager.fragments.any { it is BuyPageFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BuyPageFragment>().single()
        assertEquals(250.0, page.balance!!.balance!!, 0.0)
        page.onGuidedActionClicked(page.findActionById(0L))

        val orders = session.backend.routes(CoreRoutes::class.java).orders
        awaitMain { orders.isNotEmpty() }
        assertEquals("movies", orders.single().get("kind").asString)
        assertEquals("unpaid", orders.single().get("status").asString)
        assertFalse(activity.isFinishing)
    }
}
