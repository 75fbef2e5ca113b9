/*
 * Opens LauncherSettingsActivity, finds its LauncherSettingsFragment and clicks guided actions by
 * id, checking the effect of each. Id 9 starts DiagnosticMainActivity. Id 10 clears the stored app
 * order and finishes with a REFRESH result. Id 7 queries the stub backend and shows a toast saying
 * the app is up to date. Ids 5 and 6 open system screens, and a sub-action of id 4 stores the
 * reminder choice. The ids are the fragment's own numbering, so renumbering actions there changes
 * what these tests click.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.PreferenceHelper
import np.com.geniussystems.android.mobile.iptv.ui.activities.settings.LauncherSettingsActivity
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.diagnosticapp.DiagnosticMainActivity
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.backend.StubBackend

/** The launcher settings screen as home opens it (LauncherSettingsActivity, its guided step). */
@RunWith(RobolectricTestRunner::class)
class LauncherSettingsFragmentTest {

    /**
     * Returns the activity together with its fragment, so results and started activities can be
     * read from the activity and clicks sent to the fragment.
     */
    private fun open(): Pair<LauncherSettingsActivity, LauncherSettingsFragment> {
        val activity = Robolectric.buildActivity(LauncherSettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.launcher_settings_fragment) as LauncherSettingsFragment
        return activity to fragment
    }

    @Test
    fun resetClearsTheAppOrderAndAsksHomeToRefresh() {
        val (activity, fragment) = open()
        // The launcher list is stored through PreferenceHelper's Context extensions, and the read
        // after the reset goes through the same helper.
        with(PreferenceHelper) { activity.putString("smart_tv_launcher_app_list", """{"listOfData":[{"id":"com.example.tv"}]}""") }

        fragment.onGuidedActionClicked(fragment.findActionById(9))
        assertEquals(DiagnosticMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        fragment.onGuidedActionClicked(fragment.findActionById(10))
        // Reading with the default "x" tells a value emptied to the empty string apart from a
        // missing key.
        assertEquals("", with(PreferenceHelper) { activity.getString2("smart_tv_launcher_app_list", "x") })
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("REFRESH", shadowOf(activity).resultIntent.getStringExtra("RESULT_ACTION"))
    }

    @Test
    fun checkForUpdateReportsTheAppUpToDate() {
        val backend = StubBackend.shared()
        val (_, fragment) = open()

        fragment.onGuidedActionClicked(fragment.findActionById(7))
        // The update check runs in the background. The first wait confirms that the request
        // reached the backend, and the second that its answer became the toast.
        awaitMain { backend.log.any { it.contains("/apps/nettv-ratv/") } }
        awaitMain { ShadowToast.getTextOfLatestToast() == "Your app is up to date." }
        assertEquals("Your app is up to date.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appDetailsAndNotificationAccessOpenTheirSystemScreensAndTheReminderChoiceIsKept() {
        val (activity, fragment) = open()
        fragment.onGuidedActionClicked(fragment.findActionById(5))
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        // The data is the package: URI of the app's own package.
        assertEquals("package:tv.mydex.max.dex", details.dataString)

        // No settings app to take it: a message instead
        fragment.onGuidedActionClicked(fragment.findActionById(6))
        assertEquals("Cannot open notification settings on this device.", ShadowToast.getTextOfLatestToast())
        // Registering an activity for the notification-listener action lets the same click start
        // that activity instead of showing the toast.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.tv.settings"; name = "NotificationAccess" } })
        fragment.onGuidedActionClicked(fragment.findActionById(6))
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // The reminder sub-actions are told apart by a "key" string in their intents. The value is
        // read back with the default "disable", so only the click can yield "enable".
        val enable = fragment.findActionById(4).subActions.first { it.intent.getStringExtra("key") == "enable" }
        fragment.onSubGuidedActionClicked(enable)
        assertEquals("enable", PrefsHelper.getString(activity, "KEY_SHOW_REMINDER", "disable"))
    }
}
