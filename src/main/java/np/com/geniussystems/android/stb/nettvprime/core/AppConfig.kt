package np.com.geniussystems.android.stb.nettvprime.core

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Application-level configuration of the VOD app: the service-discovery URL, the app version and
 * the launcher preferences, set once by setup() when the application starts.
 */
@Singleton
class AppConfig @Inject constructor(
    @ApplicationContext private val context: Context
) {
    var baseUrl: String = ""
        private set
    var versionName: String = ""
        private set
    var versionCode: Int = 0
        private set
    var stbConfig: StbConfig? = null
        private set

    fun setup(url: String, versionName: String, versionCode: Int, stbConfig: StbConfig) {
        this.baseUrl = url
        this.versionName = versionName
        this.versionCode = versionCode
        this.stbConfig = stbConfig
    }

    /** The service-discovery (btbn) URL that the API base URL starts from. */
    fun getToken(): String = baseUrl

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getSessionToken(): String? = versionName.ifEmpty { null }
}
