/*
 * Holds process-wide TRP state. configure sets platform, global, token and both base URLs
 * together, and other code reads them afterwards. Until configure runs, these stay null or empty.
 */
package np.com.geniussystems.trp.data.core.trp

import np.com.geniussystems.trp.data.features.trpconfig.data.models.TrpConfigData
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpGlobal
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpPlatform

object TrpSettings {

    var platform: TrpPlatform? = null
        private set

    var global: TrpGlobal? = null
        private set

    var token: String = ""
        private set

    var trpBaseUrl: String = ""
        private set

    var resourceBaseUrl: String = ""
        private set

    val defaultConfig = TrpConfigData(startTimeForLog = 10, interimPushTime = 300)
    /**
     * Unlike the fields set through configure, sessionKey has a public setter, so callers may
     * change it at any time.
     */
    var sessionKey: String = ""

    fun configure(
        trpPlatform: TrpPlatform,
        trpGlobal: TrpGlobal,
        token: String,
        trpBaseUrl: String,
        resourceBaseUrl: String
    ) {
        platform = trpPlatform
        global = trpGlobal
        this.token = token
        this.trpBaseUrl = trpBaseUrl
        this.resourceBaseUrl = resourceBaseUrl
    }
}
