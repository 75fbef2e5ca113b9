package np.com.geniussystems.diagnosticapp

import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The diagnostics screen's connectivity check: what the prompt offers for the box's connection. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticMainActivityTest {

    private fun connect(type: Int?) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo())
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
    }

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
}
