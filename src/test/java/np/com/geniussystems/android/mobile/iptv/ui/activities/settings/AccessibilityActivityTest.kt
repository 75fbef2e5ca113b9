/*
 * Walks from launcher settings into the accessibility prompt and then out to the system settings.
 * The action with id 2 in LauncherSettingsFragment is expected to start AccessibilityActivity and
 * finish the settings screen. AccessibilityActivity is then built from the very intent captured,
 * so any extras the settings screen adds reach it. The prompt's guided step must offer exactly the
 * accessibility-settings and exit actions, in that order. Its first action must open
 * ACTION_ACCESSIBILITY_SETTINGS and finish the prompt.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.settings

import android.provider.Settings
import androidx.leanback.app.GuidedStepSupportFragment
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.ui.fragments.settings.LauncherSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The accessibility prompt as launcher settings opens it: its first action sends the user to the system's accessibility settings. */
@RunWith(RobolectricTestRunner::class)
class AccessibilityActivityTest {

    @Test
    fun launcherSettingsOpenThePromptWhichOpensTheAccessibilitySettings() {
        val settings = Robolectric.buildActivity(LauncherSettingsActivity::class.java).setup().get()
        // The fragment is found by its container id in the settings layout.
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.launcher_settings_fragment) as LauncherSettingsFragment
        fragment.onGuidedActionClicked(fragment.findActionById(2))
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(AccessibilityActivity::class.java.name, started.component!!.className)
        assertTrue(settings.isFinishing)

        val prompt = Robolectric.buildActivity(AccessibilityActivity::class.java, started).setup().get()
        // The prompt's step is looked up as the current guided step, not by container id.
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(prompt.supportFragmentManager)!!
        assertEquals(listOf(prompt.getString(R.string.accessibility_settings), prompt.getString(R.string.exit)), step.actions.map { it.title.toString() })
        // Calling the click handler directly skips focus and key handling.
        step.onGuidedActionClicked(step.actions[0])
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(prompt).nextStartedActivity.action)
        assertTrue(prompt.isFinishing)
    }
}
