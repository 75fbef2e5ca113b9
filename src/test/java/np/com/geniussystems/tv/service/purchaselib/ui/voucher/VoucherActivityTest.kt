/*
 * Opens the voucher step for a movie, submits an unknown code and then a known one through the
 * same step, and checks the toast and the activity's result.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.voucher

import android.app.Activity
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Redeeming a voucher for a movie: the backend refuses a code it doesn't hold and accepts a good one. */
@RunWith(RobolectricTestRunner::class)
class VoucherActivityTest {

    @Test
    fun refusesAnUnknownCodeAndRedeemsAGoodOne() {
        val session = StubSession()
        val activity = session.start(VoucherActivity::class.java, "ARGS_TV_SERVICE" to TVService(id = 101, title = "The Long Night", price = 120.0))
        val step = activity.supportFragmentManager.fragments.filterIsInstance<VoucherActivity.VoucherFragment>().single()

        // The code goes in the voucher action's edit title, and action 2 submits whatever it
        // holds.
        step.voucherGuidedAction.editTitle = "000000"
        step.onGuidedActionClicked(step.findActionById(2L))
        // This toast reads "ERROR 422" in upper case, unlike the pay-later flow's "Error 422".
        awaitMain { ShadowToast.getTextOfLatestToast()?.startsWith("ERROR 422") == true }
        // After a refusal the step stays open for another try.
        assertFalse(activity.isFinishing)

        // The stub backend holds this code, so it is accepted and the activity finishes.
        step.voucherGuidedAction.editTitle = "482913"
        step.onGuidedActionClicked(step.findActionById(2L))
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("watch_movie_now", false))
    }
}
