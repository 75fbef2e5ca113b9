/*
 * Checks the diagnostics screen against Robolectric's shadow connectivity and Wi-Fi services and
 * the stub backend. connect fakes the active network before each screen is built. Three tests read
 * what the screen offers on Wi-Fi or with no network, and whether it drops its network callback
 * when destroyed. The full test logs in through the app's own start and marks the network as
 * offering the internet. It then runs the test and checks the report the stub received against
 * what the screen shows.
 */
package np.com.geniussystems.diagnosticapp

import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import np.com.androidtv.StubDecoders
import np.com.androidtv.main.TVMainActivity
import np.com.geniussystems.android.mobile.iptv.AppRun
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import stub.backend.StubBackend
import stub.backend.routes.PurchaseRoutes

/** The diagnostics screen's connectivity check: what the prompt offers for the box's connection. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticMainActivityTest {

    private fun connect(type: Int?) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo())
        // A null type sets no active network info at all, which the screen shows as having no
        // connection.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
    }

    /**
     * The !! makes a missing view fail the test at once instead of comparing null text.
     */
    private fun DiagnosticMainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun onWifiOffersTheTest() {
        connect(ConnectivityManager.TYPE_WIFI)
        val activity = Robolectric.buildActivity(DiagnosticMainActivity::class.java).setup().get()

        assertEquals(activity.getString(StringIds.connectedTitle), activity.text(R.id.diag_title_text))
        assertEquals("Wi-Fi", activity.text(R.id.diag_details_value))
        assertEquals(activity.getString(StringIds.startTestLabel), activity.text(R.id.diag_primary_button))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.diag_wifi_button)!!.visibility)
    }

    @Test
    fun withoutANetworkOffersWifiSettingsAndRetry() {
        connect(null)
        val activity = Robolectric.buildActivity(DiagnosticMainActivity::class.java).setup().get()

        assertEquals(activity.getString(StringIds.noConnectionTitle), activity.text(R.id.diag_title_text))
        assertEquals(activity.getString(StringIds.retryLabel), activity.text(R.id.diag_primary_button))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.diag_wifi_button)!!.visibility)
    }

    @Test
    fun leftTheScreenHearsOfTheNetworkNoMore() {
        connect(ConnectivityManager.TYPE_WIFI)
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!)
        // The count is taken relative to before, so callbacks already registered elsewhere do not
        // affect the check.
        val before = connectivity.networkCallbacks.size
        val screen = Robolectric.buildActivity(DiagnosticMainActivity::class.java).setup()
        // Building the screen registers exactly one network callback.
        assertEquals(before + 1, connectivity.networkCallbacks.size)

        screen.pause().stop().destroy()
        // Taking the screen through pause, stop and destroy must bring the count back to where it
        // started.
        assertEquals(before, connectivity.networkCallbacks.size)
    }

    @Test
    fun fullTestShowsTheReportAndSendsIt() {
        StubDecoders.aac() // the box's AAC decoder, for the test stream's audio
        val backend = StubBackend.shared()
        // logged in as the app's start does it: the diagnostics' address is what that login leaves
        val run = AppRun("diagnostics")
        run.login("demo@example.com", "demo1234")
        // The screens seen so far are the assertion message, so a login that stalls shows where it
        // stopped.
        assertTrue(run.screens.toString(), run.waitFor { run.current is TVMainActivity })
        connect(ConnectivityManager.TYPE_WIFI)
        // the ping goes out on the network that offers the internet
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.allNetworks[0], internet)
        val activity = Robolectric.buildActivity(DiagnosticMainActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.diag_primary_button)!!.performClick()
        // The report panel turning visible marks the end of the run, and the 20-second wait covers
        // the ping and the stream playback.
        awaitMain(20_000) { activity.findViewById<View>(R.id.diag_report_panel)!!.visibility == View.VISIBLE }

        assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET /api/diagnostic/config/devices/") })
        val reports = backend.routes(PurchaseRoutes::class.java).diagnosticReports
        // Exactly one report reached the stub, and the screen's ID text is that report's id with
        // an ID: prefix.
        assertEquals(1, reports.size)
        assertEquals("ID:" + reports[0].get("id").asString, activity.text(R.id.diag_report_id_text))
        // the configured server was pinged: where the box may not send ICMP, the refused packets count as lost
        val ping = reports[0].getAsJsonObject("ping").getAsJsonArray("servers")[0].asJsonObject.getAsJsonArray("hosts")[0].asJsonObject
        assertEquals("127.0.0.1", ping.get("host_ip").asString)
        // The expected status follows the measured loss: ph when any packet was lost, ok when none
        // was.
        val lost = ping.get("packet_loss").asInt > 0
        assertEquals(if (lost) "ph" else "ok", ping.get("status").asString)
        // the configured test stream played (its manifest and audio segments served) and the group's text says so
        assertTrue(backend.log.toString(), backend.log.contains("GET /media/harbour-lights-s1e1/audio/1.m4s"))
        val stream = reports[0].getAsJsonObject("stream")
        val played = stream.getAsJsonArray("servers")[0].asJsonObject
        assertEquals(backend.baseUrl() + "media/harbour-lights-s1e1/manifest.mpd", played.get("stream_url").asString)
        assertEquals("ok", played.get("status").asString)
        assertEquals("Test stream plays.", stream.get("message").asString)
        // the health check's warning is listed, and a lossy ping's; what is up (the stream) is not
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.diag_results_list)!!
        // The list holds the health-check warning plus one row only when the ping lost packets: 1
        // item without loss, 2 with it.
        assertEquals(1 + (if (lost) 1 else 0), list.adapter!!.itemCount)
        // The screen must have saved a push_interval of 3600 in its diagnostic preferences; the
        // default 0 given here fails the check if nothing was saved.
        assertEquals(3600L, activity.getSharedPreferences("diagnostic", 0).getLong("push_interval", 0))
        // Undoes the AAC decoder set up at the start of this test.
        StubDecoders.reset()
    }
}
