/*
 * Shows PurchaseResultFragment as the root guided step of a plain FragmentActivity. It checks the
 * step's guidance text and the result the step sets on that activity. show gives a "buy" fragment
 * a TVService in its arguments, passes it to newInstance with the message and code, and idles the
 * looper so the step is created. The title comes from that service and the description from the
 * message.
 */
package app.ui.tv

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseResultFragmentTest {

    private fun show(message: String, code: Int): Pair<FragmentActivity, PurchaseResultFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val buy = PurchaseResultFragment()
        // The key must match the one the fragment reads. The title "Sports Pack" asserted below
        // comes only from here.
        buy.arguments = Bundle().apply { putSerializable("ARGS_TV_SERVICE", TVService(id = 5, title = "Sports Pack", breadCrumb = "Packages")) }
        val result = PurchaseResultFragment.newInstance(message, code, buy) as PurchaseResultFragment
        GuidedStepSupportFragment.addAsRoot(activity, result, android.R.id.content)
        // The step's views exist only after the looper has run the fragment transaction.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to result
    }

    @Test
    fun showsTheServiceAndReturnsTheResultToTheCaller() {
        val (activity, fragment) = show("Purchased", 200)
        assertEquals("Sports Pack", fragment.guidanceStylist.titleView.text.toString())
        assertEquals("Purchased", fragment.guidanceStylist.descriptionView.text.toString())

        // single() also checks that the step offers exactly one action.
        fragment.onGuidedActionClicked(fragment.actions.single())

        val shadow = shadowOf(activity)
        // The action ends with RESULT_OK and passes the code 200 through under ARG_RESULT_CODE.
        // This path adds no "watch_movie_now" extra.
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(200, shadow.resultIntent.getIntExtra(PurchaseResultFragment.ARG_RESULT_CODE, 0))
        assertFalse(shadow.resultIntent.hasExtra("watch_movie_now"))
    }

    @Test
    fun prefixesAFailedCodeToTheMessage() {
        val (_, fragment) = show("Insufficient balance", 422)
        // With 422 the description gains the "Error 422 : " prefix. With 200 in the first test,
        // the message was shown unchanged.
        assertEquals("Error 422 : Insufficient balance", fragment.guidanceStylist.descriptionView.text.toString())
    }
}
