/*
 * Puts the details of each package (PkgInfo) together with launcher and app version strings in one
 * Gson payload.
 */
package np.com.geniussystems.lib.systemstats.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.lib.systemstats.packagehunter.PkgInfo

/**
 * appDetails and launcherVersion default to null, while platform and appVersion must be given when
 * the object is built.
 */
@Keep
data class ModerateDeviceInfo(
    @SerializedName("app_details") var appDetails: MutableList<PkgInfo>? = null,
    @SerializedName("launcher_version") var launcherVersion: String? = null,
    @SerializedName("platform") var platform: String,
    @SerializedName("app_version") var appVersion: String
) : Serializable
