package np.com.geniussystems.lib.systemstats.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How long an app was in the foreground, in milliseconds. */
@Keep
data class AppForegroundTimeInfo(
    @SerializedName("package_name") var packageName: String = "",
    @SerializedName("foreground_time") var foregroundTime: Long = 0
) : Serializable
