/*
 * Opens ErrorGuidedStepActivity with the extras a failing screen sends: the message under
 * EXTRA_ERROR_MSG and the failing activity's simple class name under error_source. The test reads
 * the current guided step to check the message and the actions. It then clicks Retry and checks
 * that the name is mapped back to MovieTV, with the message carried along.
 */
package np.com.androidtv.ui.tvShows

import android.content.Intent
import androidx.leanback.app.GuidedStepSupportFragment
import np.com.androidtv.ui.movie.MovieTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The error screen shows the failing screen's message, and Retry opens that screen again. */
@RunWith(RobolectricTestRunner::class)
class ErrorGuidedStepActivityTest {

    @Test
    fun retryReopensTheScreenThatFailed() {
        // As MovieTV opens it when its page fails to load.
        val intent = Intent(RuntimeEnvironment.getApplication(), ErrorGuidedStepActivity::class.java)
            .putExtra("EXTRA_ERROR_MSG", "No Data Found.")
            .putExtra("error_source", MovieTV::class.java.simpleName)
        val activity = Robolectric.buildActivity(ErrorGuidedStepActivity::class.java, intent).setup().get()
        // getCurrentGuidedStepSupportFragment finds the step the activity added to its fragment
        // manager.
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager)
        assertEquals("No Data Found.", step.guidanceStylist.descriptionView.text.toString())
        // Action titles are compared in order, so Retry must come first.
        assertEquals(listOf("Retry", "Open Settings"), step.actions.map { it.title.toString() })

        // The click handler is invoked directly on the first action, Retry.
        step.onGuidedActionClicked(step.actions[0])
        val retry = shadowOf(activity).nextStartedActivity
        assertEquals(MovieTV::class.java.name, retry.component?.className)
        // Retry forwards the same error message to the reopened screen.
        assertEquals("No Data Found.", retry.getStringExtra("EXTRA_ERROR_MSG"))
        assertTrue(activity.isFinishing)
    }
}
