/*
 * Runs the watch-now-pay-later flow against the stub backend. Accepting the dialog makes the send
 * step request a code, the verify step takes a typed code, and the backend's record of sent codes
 * gives the right one. A wrong code is tried first, then the right one, and the activity's result
 * and the last recorded order are checked.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.smsWNPL

import android.app.Activity
import androidx.leanback.app.GuidedStepSupportFragment
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.backend.routes.CoreRoutes
import stub.backend.routes.PurchaseRoutes

/**
 * Watch now, pay later: confirming sends a one-time code to the subscriber; a wrong code is
 * refused, the right one lets the movie play now and leaves it recorded unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class SmsForWatchNowPayLaterActivityTest {

    @Test
    fun rightCodeLetsTheMoviePlayAndRecordsItUnpaid() {
        val session = StubSession()
        val movie = TVService(id = 101, title = "The Long Night", price = 400.0, value = 2, unit = "days")
        // what the buy page hands on when the wallet can't cover the price and pay-later is enabled
        BuyPageActivity.tvService = movie
        val activity = session.start(SmsForWatchNowPayLaterActivity::class.java,
            "ARGS_PAY_LATER_RESPONSE" to PayLaterResponse(true), "ARGS_TV_SERVICE" to movie)
        val send = activity.supportFragmentManager.fragments.filterIsInstance<SmsForWatchNowPayLaterActivity.SmsOtpFragment>().single()

        send.onSuccess() // the confirmation dialog accepted
        // The verify step is pushed only after the send request returns, so wait until it is
        // resumed before touching its actions.
        awaitMain { (GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager) as? OtpVerificationFragment)?.isResumed == true }
        val verify = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager) as OtpVerificationFragment
        // Types the code into edit action 1, then clicks action 2 to submit it.
        fun submit(otp: String) {
            verify.findActionById(1L).editDescription = otp
            verify.onGuidedActionClicked(verify.findActionById(2L))
        }
        // The backend keeps each sent code under a key; "1/101" pairs 1 with the movie's id 101.
        val code = session.backend.routes(PurchaseRoutes::class.java).otps["1/101"]!!

        // Picks a code that is sure to be wrong: if the real one is "000000" it sends "111111",
        // else "000000".
        submit(if (code == "000000") "111111" else "000000")
        awaitMain { ShadowToast.getTextOfLatestToast()?.startsWith("Error 422") == true }
        // A refused code leaves the activity open for another try.
        assertFalse(activity.isFinishing)

        submit(code)
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The default is false, so the assert fails if the extra is missing.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("watch_movie_now", false))
        val order = session.backend.routes(CoreRoutes::class.java).orders.last()
        assertEquals("pay-later", order.getAsJsonObject("request").get("payment_gateway").asString)
        assertEquals("unpaid", order.get("status").asString)
    }
}
