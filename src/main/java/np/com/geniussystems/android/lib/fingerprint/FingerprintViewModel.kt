package np.com.geniussystems.android.lib.fingerprint

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.fingerprint.network.FingerprintConfigFetcher
import java.io.IOException
import kotlinx.coroutines.launch
import logging.TrunkLog
import np.com.geniussystems.android.lib.fingerprint.base.ViewModelWithCoroutineScope
import np.com.geniussystems.android.lib.fingerprint.network.config.NetworkConfig

class FingerprintViewModel : ViewModelWithCoroutineScope() {

    private var handler : Handler? = null

    private var serial: String?  = null

    private val serialData = SingleLiveEvent<String>()
    val serialLiveData: LiveData<String> by lazy {
        serialData
    }

    private val messageData = SingleLiveEvent<String>()
    val messageLiveData: LiveData<String> by lazy {
        messageData
    }

    private var enabled = true
    private var hideDelay = 10
    private var showDelay = 20

    /**
     * A single runnable serves both the show and hide timers, so removeCallbacks on it leaves at
     * most one pending publish. Settings that turn the fingerprint off stop it here.
     */
    private val publishSerialRunnable = Runnable {
        if (enabled) serialData.value = serial
    }

    private var colorMap = HashMap<Int, TextColorPair>()

    /**
     * Loads the json configuration from the network.
     * Load the serial number
     */
    fun onCreate(networkConfig: NetworkConfig) {
        // Kept so setMessage can fall back to it and the runnable can publish it.
        serial = networkConfig.serial

        // Keys must stay contiguous from 0, because applyRandomColor picks an index in 0 until
        // size.
        colorMap.clear()
        colorMap[0] = TextColorPair("#FFFFFF",  "#66bc2f2d")
        colorMap[1] = TextColorPair("#FFFFFF",  "#66fbe226")
        colorMap[2] = TextColorPair("#FFFFFF",  "#6666c9d1")
        colorMap[3] = TextColorPair("#FFFFFF",  "#663f63ae")
        colorMap[4] = TextColorPair("#FFFFFF",  "#663db54a")

        // The defaults hold, in seconds, until the fetch finishes. An IOException leaves them
        // unchanged.
        launch {
            val configFetcher = FingerprintConfigFetcher(networkConfig)
            try {
                val response = configFetcher.fetchConfig()
                if(response.isSuccessful){
                    response.body()?.let { config ->
                        config.duration?.let { hideDelay = it.toInt() }
                        config.interval?.let { showDelay = it.toInt() }
                        // Enabled only when status is exactly "1"; null, blank or any other value
                        // disables it.
                        enabled = !(config.status.isNullOrBlank() || config.status != "1")
                    }
                }
            } catch (e: IOException){
                e.printStackTrace()
            }
        }
    }

    /**
     * Apply a random color from the [colorMap]
     */
    fun applyRandomColor(view: View){
        (view as TextView).apply {
            // With five entries, num is 0..4, always a present key. Colours are #AARRGGBB, so 66
            // gives about 40% opaque backgrounds.
            val num = (0 until colorMap.size).random()
            setTextColor(Color.parseColor(colorMap[num]?.textColor))
            setBackgroundColor(Color.parseColor(colorMap[num]?.backgroundColor))
        }
    }

    /**
     * Set the [message] value,
     * This is used if there is dynamic ui on which the serial needs to be displayed
     * along with the message.
     *
     * This message would be typically observed in the dynamic ui and shown along with this message.
     */
    fun setMessage(message: String?) {
        // A null or blank message shows the serial instead.
        messageData.value = if (message.isNullOrBlank()) serial else message
    }

    /**
     * Disable the fingerprint.
     */
    fun disableFingerprint() {
        TrunkLog.log("FingerprintViewModel", "disableFingerprint()")
        // Pending posts are removed before the handler is dropped, or the runnable would still
        // fire on the main looper.
        handler?.removeCallbacks(publishSerialRunnable)
        handler = null
    }

    /**
     * Enable the fingerprint with interval set to [showDelay]
     */
    fun enableFingerprint() {
        TrunkLog.log("FingerprintViewModel","enableFingerprint() -> interval=$showDelay" )
        handler = Handler(Looper.getMainLooper()).apply {
            // Delays are seconds, e.g. 20 gives 20000 ms.
            postDelayed(publishSerialRunnable, showDelay * 1000L)
        }
    }

    /**
     * Hide the fingerprint after [hideDelay]
     */
    fun hideFingerprintAfterDelay() {
        TrunkLog.log("FingerprintViewModel","hideFingerprintAfterDelay()")
        // Does nothing while disabled, since the handler is null.
        handler?.let {
            it.removeCallbacks(publishSerialRunnable)
            it.postDelayed(publishSerialRunnable, hideDelay * 1000L)
        }
    }

    /**
     * Show the fingerprint after [showDelay]
     */
    fun showFingerprintAfterDelay() {
        TrunkLog.log("FingerprintViewModel","showFingerprintAfterDelay()")
        handler?.let {
            it.removeCallbacks(publishSerialRunnable)
            it.postDelayed(publishSerialRunnable, showDelay * 1000L)
        }
    }

    inner class TextColorPair (val textColor: String,  val backgroundColor: String)
}
