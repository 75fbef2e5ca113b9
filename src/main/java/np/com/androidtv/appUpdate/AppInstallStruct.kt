/*
 * Holds the shared install counters, the config being installed and the current progress message.
 */
package np.com.androidtv.appUpdate

import androidx.annotation.Keep
import np.com.geniussystems.library.client_sdk_android.model.AppUpdateConfig

@Keep
data class AppInstallStruct(
    var totalAppsNeededToInstall: Int = 0,
    var totalAppsInstalled: Int = 0,
    var totalInstallableApps: AppUpdateConfig? = null,
    var message: String = "Initializing"
)
