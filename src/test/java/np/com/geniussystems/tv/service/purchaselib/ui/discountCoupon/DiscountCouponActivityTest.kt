package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import android.app.Activity
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.SubscriptionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.backend.routes.CoreRoutes
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.resumed

/**
 * A movie bought with a discount coupon: the code leaves a price the wallet covers, so the wallet
 * is offered; proceeding sends the order with the coupon, which the backend records unpaid, and
 * the step closes without the movie bought.
 */
@RunWith(RobolectricTestRunner::class)
class DiscountCouponActivityTest {

    @Test
    fun couponPriceFromTheWalletIsRecordedUnpaid() {
        val session = StubSession()
        val activity = session.start(DiscountCouponActivity::class.java,
            "ARGS_SERVICE_TYPE" to ServiceType.MOVIES,
            "ARGS_TV_SERVICE" to TVService(id = 101, title = "The Long Night", price = 400.0),
            "ARGS_BALANCE" to Balance(250.0),
            "ARGS_SUBSCRIPTION_TYPE" to SubscriptionType.MOVIE_SUBSCRIPTION)

        // the refund notice is loaded first, then the coupon step shows
        val step = activity.resumed<DiscountCouponActivity.CouponStepFragment>()
        step.findActionById(1L).editDescription = "HALF50"
        step.onGuidedActionClicked(step.findActionById(2L))

        val pay = activity.resumed<DiscountCouponFragment2>()
        // 400 less half, plus 13% VAT
        assertEquals("NRs. 226.0", pay.findActionById(-16L).description.toString())
        pay.onGuidedActionClicked(pay.findActionById(3L))

        // the order isn't paid: the step closes with the backend's message, not as bought
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(true, ShadowToast.getTextOfLatestToast()?.startsWith("Error 402"))
        val orders = session.backend.routes(CoreRoutes::class.java).orders
        assertEquals("HALF50", orders.last().getAsJsonObject("request").get("coupon").asString)
        assertEquals("wallet", orders.last().getAsJsonObject("request").get("payment_gateway").asString)
        assertEquals("unpaid", orders.last().get("status").asString)
    }
}
