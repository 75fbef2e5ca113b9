/*
 * Opens QualityPickerActivity with a two-entry track list, clicks the button whose text matches a
 * label, and returns the string the activity puts in its result. pick also checks that each click
 * finishes with RESULT_OK.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import android.widget.Button
import np.com.androidtv.ui.movie.media.MappedTrackData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The movie player's quality picker: a quality comes back as its group and track, "Auto" by its name. */
@RunWith(RobolectricTestRunner::class)
class QualityPickerActivityTest {

    private fun pick(label: String): String? {
        // "Auto" carries -1 for both numbers, and "1280 × 720" carries group 1 and track 2. Only
        // the second entry's numbers show up in a result.
        val tracks = arrayListOf(MappedTrackData("Auto", -1, -1, isDefault = true, isDisabled = false),
            MappedTrackData("1280 × 720", 1, 2, isDefault = false, isDisabled = false))
        val intent = Intent(RuntimeEnvironment.getApplication(), QualityPickerActivity::class.java)
            .putExtra(QualityPickerActivity.ARGS_VIDEO_QUALITY, tracks)
        val activity = Robolectric.buildActivity(QualityPickerActivity::class.java, intent).setup().get()
        // Each list child is taken as a Button labelled with its entry's name. first() fails if no
        // label matches.
        val list = activity.binding.list
        (0 until list.childCount).map { list.getChildAt(it) as Button }.first { it.text == label }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getStringExtra(QualityPickerActivity.EXTRA_VIDEO_QUALITY_INDEX)
    }

    @Test
    fun aQualityComesBackAsItsGroupAndTrack() = assertEquals("12", pick("1280 × 720"))

    /**
     * For the entry with -1 numbers, the result is its name instead.
     */
    @Test
    fun theAutomaticEntryComesBackByName() = assertEquals("Auto", pick("Auto"))
}
