package np.com.geniussystems.lib.systemstats.packagehunter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One installed package as the stats report lists it. */
@Keep
data class PkgInfo(
    @SerializedName("package_name") var packageName: String = "",
    @SerializedName("app_name") var appName: String? = null,
    @SerializedName("version_name") var versionName: String? = null,
    @SerializedName("version_code") var versionCode: Long = 0,
    @SerializedName("first_install_time") var firstInstallTime: Long = 0,
    @SerializedName("last_update_time") var lastUpdateTime: Long = 0
) : Serializable
