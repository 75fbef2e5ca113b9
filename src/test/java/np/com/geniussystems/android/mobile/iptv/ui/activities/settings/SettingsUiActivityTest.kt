/*
 * Checks that clicking either of SettingsUiActivity's two layouts finishes the activity with
 * RESULT_OK and names the choice in the EXTRA_PREFERENCE_SETTINGS string extra.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.settings

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsUiActivityTest {

    /**
     * Builds a fresh activity for each click, because a click finishes it. Asserts the finish and
     * the result code, then returns the extra.
     */
    private fun chosen(click: (SettingsUiActivity) -> Unit): String? {
        val activity = Robolectric.buildActivity(SettingsUiActivity::class.java).setup().get()
        click(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getStringExtra("EXTRA_PREFERENCE_SETTINGS")
    }

    @Test
    fun returnsTheChosenSettings() {
        assertEquals("preference_launcher_settings", chosen { it.binding.firstLayout.performClick() })
        assertEquals("preference_system_settings", chosen { it.binding.secondLayout.performClick() })
    }
}
