package app.analytics

import android.content.Context
import android.os.Build
import np.com.geniussystems.android.stb.player_compose.player.model.TrpConfigs
import np.com.geniussystems.android.stb.player_compose.player.model.TrpContent
import np.com.geniussystems.library.client_sdk_android.utils.DeviceUtils
import np.com.geniussystems.trp.data.core.trp.Trp
import np.com.geniussystems.trp.data.core.trp.TrpSettings
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpContentDetail
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpGlobal
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpPlatform
import java.util.Date
import java.util.UUID

/**
 * The VOD app's playback telemetry (TRP): set up once the service discovery has given the TRP and
 * resources base URLs and the session; each content played is reported through the TRP client
 * ([Trp]) in the "syvobex" logs (first, interim and end).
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
        // the session's box and platform, as the TV front end configures the same client
        TrpSettings.configure(
            TrpPlatform(5, "ANDROID_TV", Build.DEVICE, Build.MODEL, appName),
            TrpGlobal(Date().time, DeviceUtils.getAppVersionCode(context), configs.resellerId, configs.subscriberId, configs.serial, UUID.randomUUID().toString()),
            configs.token,
            configs.trpBaseUrl,
            configs.resourceBaseUrl
        )
        trp = Trp.obtain(context)
    }

    private var trp: Trp? = null

    /** The telemetry of the content being played, or null when none is. */
    var trpClient: TrpClient? = null
        private set
    var mediaLoads = 0
        private set
    var lastError: Pair<Int, String>? = null
        private set

    /** Starts the telemetry of a content, once init has succeeded. */
    fun setContent(slug: String) {
        if (configs != null) trpClient = TrpClient(slug, trp, configs?.serial.orEmpty())
    }

    /** The content about to play, as the detail and episode screens describe it. */
    var content: TrpContent? = null
        private set

    fun setContent(content: TrpContent) {
        this.content = content
        trp?.startContent(
            TrpContentDetail.createDetail(
                content.parentTitle, "SyvoBex", content.parentTitle, content.category, content.genre, content.contentType, null,
                content.language, content.audioLanguage, 1, "syvobex", content.playEpisodes, content.contentProvider,
                null, content.parentTitle
            )
        )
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
        trp?.sendEndLog(TrpInterim.createError(false, 0, ""), true)
    }
}
