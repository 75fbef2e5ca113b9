package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import android.app.Activity
import android.content.Intent
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.SubscriptionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.backend.routes.CoreRoutes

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
        val box = BoxDetail(session.tokenRepository.getToken()!!, "demo", "STB0001", "demo-reseller", 1, 12, "", session.backend.baseUrl())
        val intent = Intent(session.context, DiscountCouponActivity::class.java)
            .putExtra("ARGS_BOX_DETAILS", box)
            .putExtra("ARGS_SERVICE_TYPE", ServiceType.MOVIES)
            .putExtra("ARGS_TV_SERVICE", TVService(id = 101, title = "The Long Night", price = 400.0))
            .putExtra("ARGS_BALANCE", Balance(250.0))
            .putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.MOVIE_SUBSCRIPTION)
        val activity = Robolectric.buildActivity(DiscountCouponActivity::class.java, intent).setup().get()
        fun <T> shown(type: Class<T>) = activity.supportFragmentManager.fragments.filterIsInstance(type).singleOrNull { (it as androidx.fragment.app.Fragment).isResumed }

        // the refund notice is loaded first, then the coupon step shows
        awaitMain { shown(DiscountCouponActivity.CouponStepFragment::class.java) != null }
        val step = shown(DiscountCouponActivity.CouponStepFragment::class.java)!!
        step.findActionById(1L).editDescription = "HALF50"
        step.onGuidedActionClicked(step.findActionById(2L))

        awaitMain { shown(DiscountCouponFragment2::class.java) != null }
        val pay = shown(DiscountCouponFragment2::class.java)!!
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
