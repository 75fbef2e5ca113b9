/*
 * Opens SubtitlePreferencesActivity with subtitle names mapped to positions and picks the third
 * choice. It checks that position 2 is saved under prefs_subtitle_key, that rebuilding the actions
 * checks that entry, and that pressing back leaves result code 201.
 */
package app.player.settings

import android.content.Intent
import android.os.Looper
import np.com.androidtv.ui.livetv.actionHelpers.SubtitlePreferencesActivity
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubtitleSettingsFragmentTest {

    @Test
    fun choosingASubtitleSavesItsPositionAndChecksItNextTime() {
        val subtitles = linkedMapOf("Off" to 0, "English" to 1, "Nepali" to 2)
        val intent = Intent(RuntimeEnvironment.getApplication(), SubtitlePreferencesActivity::class.java)
            .putExtra("subtitles", HashMap(subtitles))
        val activity = Robolectric.buildActivity(SubtitlePreferencesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one SubtitleSettingsFragment in the activity.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SubtitleSettingsFragment>().single()

        // The choices are the sub-actions of the fragment's only top-level action.
        val choices = fragment.actions.single().subActions
        assertEquals(3, choices.size)
        fragment.onSubGuidedActionClicked(choices[2])
        // The read defaults to 0, so a save that never happened would fail here.
        assertEquals(2, PrefsHelper.getInt(activity, "prefs_subtitle_key", 0))

        // The list built again checks the saved position.
        val rebuilt = mutableListOf<androidx.leanback.widget.GuidedAction>()
        // A null saved state builds the list as on a fresh start, reading the saved position.
        fragment.onCreateActions(rebuilt, null)
        assertTrue(rebuilt.single().subActions[2].isChecked)

        activity.onBackPressed()
        // The result code is read from the activity's shadow after back.
        assertEquals(201, shadowOf(activity).resultCode)
    }
}
