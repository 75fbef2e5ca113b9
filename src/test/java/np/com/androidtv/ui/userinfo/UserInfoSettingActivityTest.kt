/*
 * Opens UserInfoSettingActivity while signed in and clicks the "Logout" action of its single
 * GuidedStepSupportFragment. It confirms the AlertDialog with the positive button, then waits for
 * the activity to finish. Finally it checks for a logout call in the backend log, the stored
 * token, and the screen started next.
 */
package np.com.androidtv.ui.userinfo

import np.com.androidtv.StubSignIn
import android.app.AlertDialog
import androidx.leanback.app.GuidedStepSupportFragment
import np.com.androidtv.AuthenticationActivity
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import np.com.androidtv.StubSignIn.idleUntil

/** User settings: Logout, confirmed, ends the session at the backend, clears it here and leads to the login. */
@RunWith(RobolectricTestRunner::class)
class UserInfoSettingActivityTest {

    @Test
    fun logoutEndsTheSessionAndLeadsToTheLogin() {
        val backend = StubSignIn.signIn()

        val activity = Robolectric.buildActivity(UserInfoSettingActivity::class.java).setup().get()
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<GuidedStepSupportFragment>().single()
        // first() fails if no action is titled exactly "Logout".
        val logout = settings.actions.first { it.title == "Logout" }
        settings.onGuidedActionClicked(logout)
        // The confirmation is the latest AlertDialog Robolectric tracked; its positive button
        // carries out the logout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // This wait's result is not asserted, so the checks below are what catch a logout that
        // never completes.
        idleUntil { activity.isFinishing }
        assertTrue(backend.log.toString(), backend.log.any { it.contains("logout") })
        // The token reads back as the string "null", not the "" default, so a value is written
        // rather than the key being removed.
        assertEquals("null", PrefsHelper.getString(activity, "access_token", ""))
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
