/*
 * Starts DiagnosticService under Robolectric the way the screen does and checks what it leaves
 * behind. started() gives the shadow Wi-Fi manager DHCP info and a connected Wi-Fi network, then
 * builds and starts the service. The first test waits until the StubBackend's PurchaseRoutes has
 * recorded a report, then reads the saved interval and the foreground notification. The second
 * counts the network callbacks on ConnectivityManager across a second start and a destroy.
 */
package np.com.geniussystems.diagnosticapp

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkInfo
import stub.backend.StubBackend
import stub.backend.routes.PurchaseRoutes

/** The background diagnostics: started as the screen starts it, the service runs a test and sends its report, then waits. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The service started as the screen starts it, on the box's Wi-Fi. */
    private fun started(): ServiceController<DiagnosticService> {
        // Both shadows are set before buildService, so they are already in place when create() and
        // the first start command run.
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo())
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        return Robolectric.buildService(DiagnosticService::class.java, Intent(app, DiagnosticService::class.java))
            .create().startCommand(0, 1)
    }

    @Test
    fun runsATestAndSendsTheReport() {
        val backend = StubBackend.shared()
        val reports = backend.routes(PurchaseRoutes::class.java).diagnosticReports

        val service = started()
        // awaitMain polls for up to 20 000 ms until the route has recorded a report. The next
        // assertion then requires exactly one, so a second send within that time fails the test.
        awaitMain(20_000) { reports.isNotEmpty() }
        assertEquals(1, reports.size)
        // the next run waits the interval the box's configuration sets
        assertEquals(3600L, app.getSharedPreferences("diagnostic", 0).getLong("push_interval", 0))
        assertEquals(2001, shadowOf(service.get()).lastForegroundNotificationId)
        service.destroy()
    }

    @Test
    fun startedAgainItHearsOfALostNetworkOnceAndStoppedNoMore() {
        StubBackend.shared()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java)!!)
        val before = connectivity.networkCallbacks.size
        // started() already delivered start id 1, and this delivers id 2 to the same instance. The
        // count must rise by one in total, not by one per start.
        val service = started().startCommand(0, 2)
        assertEquals(before + 1, connectivity.networkCallbacks.size)

        // destroy() must unregister the one callback, returning the count to its value before the
        // service started.
        service.destroy()
        assertEquals(before, connectivity.networkCallbacks.size)
    }
}
