package np.com.geniussystems.screensaver

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A singleton object that allows access to the network state.
 */
object NetworkMonitor {
    /**
     * Holds no value until the first refresh, so observers receive nothing before then.
     */
    private val networkState = MutableLiveData<NetworkState>()

    /**
     * Returns the current network state, as of the most recent time that
     * this object was told to refresh.
     */
    fun getNetworkState(): LiveData<NetworkState> = networkState

    /**
     * Examines the network state to compute whether it is connected, and sets networkState to
     * reflect the result.
     */
    fun refreshNetworkState(ctx: Context) {
        // setValue must run on the main thread; the receiver's onReceive is called there.
        networkState.value = computeNetworkState(ctx)
    }

    private fun computeNetworkState(ctx: Context): NetworkState {
        return if (isConnected(ctx)) {
            NetworkState.CONNECTED
        } else {
            NetworkState.DISCONNECTED
        }
    }

    private fun isConnected(ctx: Context): Boolean {
        val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // No active network counts as disconnected.
        return activeNetwork?.isConnected == true
    }
}
