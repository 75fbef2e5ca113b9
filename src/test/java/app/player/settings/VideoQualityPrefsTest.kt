/*
 * Reads VideoQualityPrefs' three values for channel 7 before anything is saved, then saves 720 and
 * 720p once. It reads them back under channel numbers other than the one saved.
 */
package app.player.settings

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoQualityPrefsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedChoiceIsReadBackForEveryChannel() {
        // Fresh prefs give default, Auto and -1.
        assertEquals("default", VideoQualityPrefs.getCurrentVideoQuality(context, 7))
        assertEquals("Auto", VideoQualityPrefs.getQualityPosition(context, 7))
        assertEquals(-1, VideoQualityPrefs.getPrefsVideoQuality(context, 7))

        // The save is made for channel 7 only.
        VideoQualityPrefs.saveQuality(context, 7, 720, "720p", false)

        // The keys are shared by all channels.
        assertEquals("non default", VideoQualityPrefs.getCurrentVideoQuality(context, 9))
        assertEquals("720p", VideoQualityPrefs.getQualityPosition(context, 9))
        // Even -1 as the channel reads the saved 720.
        assertEquals(720, VideoQualityPrefs.getPrefsVideoQuality(context, -1))
    }
}
