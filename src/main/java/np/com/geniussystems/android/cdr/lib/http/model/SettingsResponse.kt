/*
 * Gson model for a settings response: four optional string fields mapped from snake_case JSON
 * keys, each left null when its key is absent.
 */
package np.com.geniussystems.android.cdr.lib.http.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SettingsResponse(
    @SerializedName("push_interval")
    val pushInterval: String? = null,
    @SerializedName("realtime")
    val realtime: String? = null,
    @SerializedName("interim_update")
    val interimUpdate: String? = null,
    @SerializedName("pulse")
    val pulse: String? = null,
)
