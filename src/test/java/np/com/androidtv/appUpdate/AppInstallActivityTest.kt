package np.com.androidtv.appUpdate

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import com.google.gson.Gson
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.library.client_sdk_android.model.AppUpdateConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** The self-update: AppInstallActivity binds AppInstallService, which downloads the release and installs it. */
@RunWith(RobolectricTestRunner::class)
class AppInstallActivityTest {

    private fun <T> idleUntil(condition: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            condition()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun theReleaseIsDownloadedAndInstalledThenTheAppRestarts() {
        val backend = StubBackend.shared()
        val app = RuntimeEnvironment.getApplication()
        // The release the app-update check answers, as the launcher settings receive it.
        val json = OkHttpClient().newCall(Request.Builder()
            .url(backend.baseUrl() + "public/apps/v1/namespaces/-/apps/nettv-ratv/latest-versions").build()).execute().body!!.string()
        val config = Gson().fromJson(json, AppUpdateConfig::class.java)
        // The system binds the activity to the service.
        val service = Robolectric.buildService(AppInstallService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AppInstallService::class.java), service.onBind(null))
        // On a device the installer's report reaches the receiver the service registered with the
        // service as its context; here the service shares the application's context, so the test
        // takes the reports and hands them on.
        val receiver = shadowOf(app).registeredReceivers.first { it.broadcastReceiver is InstallResultReceiver }.broadcastReceiver
        app.unregisterReceiver(receiver)

        val intent = Intent(app, AppInstallActivity::class.java).putExtra("AppUpdateConfig", config)
        val activity = Robolectric.buildActivity(AppInstallActivity::class.java, intent).setup().get()
        assertNotNull(backend.log.toString(), idleUntil { backend.log.firstOrNull { it.endsWith(config.file!!.substringAfterLast('/')) } })
        // the install screen shows the service's progress
        assertNotNull(idleUntil { activity.findViewById<TextView>(R.id.app_install_text)?.text?.toString()?.takeIf { it == "Updating NETTV" } })
        val installer = service.baseContext.packageManager.packageInstaller
        val session = idleUntil { installer.allSessions.firstOrNull() }!!
        assertEquals("tv.mydex.max.dex", session.appPackageName)
        // The installer reports success once the service has written and committed the session.
        assertNotNull(idleUntil { runCatching { shadowOf(installer).setSessionSucceeds(session.sessionId) }.getOrNull() })
        val report = shadowOf(app).broadcastIntents.last { it.action == "PACKAGE_INSTALL_COMPLETE" }
        assertEquals("tv.mydex.max.dex", report.getStringExtra("package"))
        // The system adds the session's status to the app's completion intent (Robolectric adds none).
        receiver.onReceive(service, Intent(report).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS))
        val next = idleUntil { shadowOf(activity).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
