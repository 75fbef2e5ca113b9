package app.analytics

import android.content.Context
import np.com.geniussystems.android.stb.player_compose.player.model.TrpConfigs
import np.com.geniussystems.android.stb.player_compose.player.model.TrpContent

/**
 * The VOD app's playback telemetry (TRP): set up once the service discovery has given the TRP and
 * resources base URLs and the session.
 */
object Analytics {
    @JvmStatic
    val instance: Analytics
        get() = this

    var appName: String = ""
        private set
    var configs: TrpConfigs? = null
        private set

    /**
     * Keeps the session's TRP settings; without a TRP base URL or a token there is nowhere to
     * report to, and onFail is called.
     */
    fun init(context: Context, appName: String, configs: TrpConfigs, onFail: () -> Unit) {
        if (configs.trpBaseUrl.isBlank() || configs.token.isBlank()) {
            onFail()
            return
        }
        this.appName = appName
        this.configs = configs
    }

    /** The telemetry of the content being played, or null when none is. */
    var trpClient: TrpClient? = null
        private set
    var mediaLoads = 0
        private set
    var lastError: Pair<Int, String>? = null
        private set

    /** Starts the telemetry of a content, once init has succeeded. */
    fun setContent(slug: String) {
        if (configs != null) trpClient = TrpClient(slug)
    }

    /** The content about to play, as the detail and episode screens describe it. */
    var content: TrpContent? = null
        private set

    fun setContent(content: TrpContent) {
        this.content = content
        setContent(content.parentTitle)
    }

    fun onMediaLoad() {
        mediaLoads++
    }

    fun sendError(code: Int, message: String) {
        lastError = code to message
    }

    fun endSession() {
        trpClient = null
    }
}
