/*
 * Receives the two events NetworkChangeMonitor forwards: a network became available or was lost.
 */
package np.com.geniussystems.diagnosticlib

interface NetworkChangeListener {
    fun onNetworkAvailable()
    fun onNetworkLost()
}
