/*
 * Opens SelectViewActivity on clean preferences, picks the list-view action and checks three
 * effects. PREF_KEY_CHANNEL_COLUMN is stored as false, pausing the activity finishes it, and the
 * result carries code 104 with a false "flag" extra.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.livetv.selectView

import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live-TV view option as the Live TV screen opens it (result code 104). */
@RunWith(RobolectricTestRunner::class)
class SelectViewActivityTest {

    @Test
    fun choosingChannelNameAtTheBaseIsStoredAndTheScreenReturns104() {
        val controller = Robolectric.buildActivity(SelectViewActivity::class.java).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.select_view_container) as SelectViewFragment
        // nothing stored yet: the channel name on top is the checked option
        assertTrue(fragment.findActionById(SelectViewFragment.ACTION_GRID_VIEW.toLong())!!.isChecked)

        fragment.onGuidedActionClicked(fragment.findActionById(SelectViewFragment.ACTION_LIST_VIEW.toLong())!!)
        // The read uses true as its default, so a false value can only come from the click having
        // stored false.
        assertFalse(PrefsHelper.getBoolean(activity, "PREF_KEY_CHANNEL_COLUMN", true))

        // The result and the finish are only checked after pause, because the test expects the
        // screen to set its result and finish as it pauses.
        controller.pause()
        assertTrue(activity.isFinishing)
        assertEquals(104, shadowOf(activity).resultCode)
        // The default is true here too, so only a false stored in the result intent passes.
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("flag", true))
    }
}
