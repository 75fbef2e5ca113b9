/*
 * Shows RetryDialogFragment as the root guided step of a bare activity. It checks the three action
 * titles, clicks the action with id 1, and expects the host to finish with RESULT_CANCELED.
 */
package app.retry

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RetryDialogFragmentTest {

    /**
     * Returns the activity and fragment with the transaction already run, so the fragment's
     * actions exist.
     */
    private fun show(): Pair<FragmentActivity, RetryDialogFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RetryDialogFragment()
        // The fragment is added as root into the activity's content view.
        GuidedStepSupportFragment.addAsRoot(activity, fragment, android.R.id.content)
        // Idling runs the pending fragment transaction, which creates the actions.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun offersTryAgainAndCancelAndCancelClosesTheHost() {
        val (activity, fragment) = show()
        // The question is listed among the actions, before the two choices.
        assertEquals(listOf("DO YOU WANT TO TRY AGAIN?", "TRY AGAIN", "CANCEL IT"), fragment.actions.map { it.title.toString() })

        // The action is looked up by id 1, not by position.
        fragment.onGuidedActionClicked(fragment.actions.first { it.id == 1L })

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
