package np.com.geniussystems.library.client_sdk_android.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The latest version of an app as the app-update check returns it: the installer downloads
 * [file] and installs it as [packageName] when [appVCode] is newer than the running build.
 */
@Keep
data class AppUpdateConfig(
    @SerializedName("package_name") val packageName: String? = null,
    @SerializedName("app_v_name") val appVName: String? = null,
    @SerializedName("app_v_code") val appVCode: Int = 0,
    @SerializedName("file") val file: String? = null
) : Serializable
