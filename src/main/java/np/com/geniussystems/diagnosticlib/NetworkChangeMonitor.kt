package np.com.geniussystems.diagnosticlib

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Forwards network events to listener. Nothing is reported until register is called, nor after
 * unregister.
 */
class NetworkChangeMonitor(
    private val context: Context,
    val listener: NetworkChangeListener
) {
    private var connectivityManager: ConnectivityManager? = null
    private var callback = object : ConnectivityManager.NetworkCallback() {
        // Fires once per matching network, so several calls can arrive before any loss.
        override fun onAvailable(network: Network) {
            listener.onNetworkAvailable()
            super.onAvailable(network)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
        }

        // Reported per network, so another network may still be up.
        override fun onLost(network: Network) {
            listener.onNetworkLost()
            super.onLost(network)
        }
    }

    /**
     * Uses the context given here, not the one passed to the constructor.
     */
    fun register(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        connectivityManager?.registerNetworkCallback(builder.build(), callback)
    }

    /**
     * Stops the events that register started; the owner calls it when it ends.
     */
    fun unregister() {
        connectivityManager?.unregisterNetworkCallback(callback)
    }
}
