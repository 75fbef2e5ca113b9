/*
 * Runs OTAUpdate.checkOtaUpdate against the StubBackend with ro.product.version overridden, then
 * inspects the AlertDialog it shows. A box at 1.0.0 is offered 1.1.0. The positive button starts
 * OTAUpdateFragment with UpdateDetails in the update_details extra, and the neutral button
 * downloads in the background, reporting failure by toast. A box already at 1.1.0 gets no dialog.
 */
package np.com.geniussystems.lib.systemstats.otaupdate

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.lib.systemstats.model.UpdateDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowToast
import stub.backend.StubBackend

/** The box's system-update check against the device-management API, and the update screen it opens. */
@RunWith(RobolectricTestRunner::class)
class OTAUpdateTest {

    /**
     * runBlocking waits for the check itself. The main looper is then idled so that a dialog
     * posted to the main thread is showing before the caller looks for it.
     */
    private fun check(version: String): FragmentActivity {
        StubBackend.shared()
        // The offered version is compared with this property. 1.0.0 is older than 1.1.0 and gets a
        // prompt; 1.1.0 itself does not.
        ShadowSystemProperties.override("ro.product.version", version)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        runBlocking { OTAUpdate.checkOtaUpdate(activity, "X1-BOX", "build-7", "np") }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aNewerBuildIsOfferedAndItsScreenShowsIt() {
        val activity = check("1.0.0")
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.updateAvailableMessage), prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the click's effects, so the started activity is recorded before
        // nextStartedActivity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val open = shadowOf(activity).nextStartedActivity
        val details = open.getSerializableExtra("update_details") as UpdateDetails
        assertEquals("1.1.0", details.version)

        // OTAUpdateFragment is built as an activity from the very intent captured above, so it
        // reads the extras the prompt put there.
        val screen = Robolectric.buildActivity(OTAUpdateFragment::class.java, open).setup().get()
        // The trailing space after 1.1.0 is part of the text the screen sets, so it must match
        // exactly.
        assertEquals("Version: 1.1.0 ", screen.findViewById<TextView>(np.com.geniussystems.lib.systemstats.R.id.tvVersion)!!.text.toString())
        assertEquals("Faster channel switching", screen.findViewById<TextView>(np.com.geniussystems.lib.systemstats.R.id.tvDescription)!!.text.toString())
        // the stand-in holds no system images: the download fails, which the screen reports before closing
        // (the screen closes from the download's thread; its message is posted to the main thread)
        awaitMain { screen.isFinishing && ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    @Test
    fun aFailedBackgroundDownloadIsReported() {
        check("1.0.0")
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // the stand-in holds no system images, so the download in the background fails
        awaitMain { ShadowToast.getTextOfLatestToast()?.startsWith("OTA download failed") == true }
    }

    @Test
    fun aBoxOnTheLatestBuildIsNotAsked() {
        check("1.1.0")
        // getLatestDialog is null only when no dialog was shown during this test.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
