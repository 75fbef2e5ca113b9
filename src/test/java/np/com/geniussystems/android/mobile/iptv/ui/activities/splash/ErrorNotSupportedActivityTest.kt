/*
 * Starts ErrorNotSupportedActivity with an EXTRA_ERROR_MSG string and checks that its guided step
 * shows that string as the description and offers one Exit action, which finishes the activity.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.splash

import android.content.Intent
import android.widget.TextView
import androidx.leanback.app.GuidedStepSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ErrorNotSupportedActivityTest {

    @Test
    fun showsTheErrorAndExits() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ErrorNotSupportedActivity::class.java)
            .putExtra("EXTRA_ERROR_MSG", "This box is not supported")
        val activity = Robolectric.buildActivity(ErrorNotSupportedActivity::class.java, intent).setup().get()

        // The step is taken as the current guided step of the activity's fragment manager.
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager)!!
        val description = step.guidanceStylist.descriptionView as TextView
        assertEquals("This box is not supported", description.text.toString())
        // single() also fails the test if there is any action besides Exit.
        val exit = step.actions.single()
        assertEquals("Exit", exit.title.toString())

        // Calling the click handler directly skips focus and key handling.
        step.onGuidedActionClicked(exit)
        assertTrue(activity.isFinishing)
    }
}
