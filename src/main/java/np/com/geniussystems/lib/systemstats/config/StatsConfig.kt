package np.com.geniussystems.lib.systemstats.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The reseller's device-stats settings: whether stats are sent, how often the frequent stats go
 * (seconds), and whether the box is locked.
 */
@Keep
data class StatsConfig(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("frequent_interval") val frequentInterval: Long = 900,
    @SerializedName("lock") val lock: Boolean = false
)
