/*
 * Two connection states, each carrying an isConnected flag for boolean checks.
 */
package np.com.geniussystems.screensaver

enum class NetworkState(val isConnected: Boolean) {
    CONNECTED(true),
    DISCONNECTED(false)
}
