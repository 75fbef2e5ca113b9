/*
 * Holds one app update entry from JSON: version name, integer version code, platform and a flag
 * saying whether the update is forced. Being Serializable lets it be put into an Android Bundle.
 */
package np.com.geniussystems.library.client_sdk_android.model.subscriberdetails.update

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class AppUpdateStatus(
    @SerializedName("id")
    var id: Int,
    @SerializedName("app_version")
    var appVersion: String,
    @SerializedName("version_code")
    var versionCode: Int,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("force_update")
    var forceUpdate: Boolean
) : Serializable
