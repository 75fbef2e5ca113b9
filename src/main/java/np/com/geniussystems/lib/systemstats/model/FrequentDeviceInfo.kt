/*
 * Holds one set of device readings as a Gson payload with snake_case keys; it can also be
 * Java-serialized. Only platform and appVersion have no default, so every caller must pass them.
 * Every other field starts at zero, false, an empty mutable hotspot list, or null.
 */
package np.com.geniussystems.lib.systemstats.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class FrequentDeviceInfo(

    @SerializedName("system_time")
    var systemTime: Long = 0,

    @SerializedName("elapsed_time")
    var elapsedTime: Long = 0,

    @SerializedName("available_internal_memory")
    var availableInternalMemory: Float = 0f,

    @SerializedName("available_external_memory")
    var availableExternalMemory: Float = 0f,

    @SerializedName("hotspot")
    var hotspot: MutableList<ConnectedHotspotModel> = emptyList<ConnectedHotspotModel>().toMutableList(),

    @SerializedName("data_usage")
    var dataUsage: DataUsageType? = null,

    @SerializedName("cpu_temp")
    var cpuTemperature: String? = null,

    @SerializedName("cpu_total_usage")
    var cpuTotalUsage: Int? = null,

    @SerializedName("volume")
    var volume: Int? = null,

    @SerializedName("apps_foreground_time")
    var appsForegroundTime: MutableList<AppForegroundTimeInfo>? = null,

    @SerializedName("apps_data_usage")
    var appsDataUsage: MutableList<AppDataUsage>? = null,

    @SerializedName("lock")
    var lock: Boolean = false,

    @SerializedName("platform")
    var platform: String,

    @SerializedName("app_version")
    var appVersion: String
) : Serializable
