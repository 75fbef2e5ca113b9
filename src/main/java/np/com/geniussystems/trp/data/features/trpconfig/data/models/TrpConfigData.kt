/*
 * Gson maps the snake_case log timing keys onto these fields; both are nullable, so a missing key
 * gives null.
 */
package np.com.geniussystems.trp.data.features.trpconfig.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TrpConfigData(
    @SerializedName("start_time_for_log")
    val startTimeForLog: Int?,
    @SerializedName("interim_push_time")
    val interimPushTime: Int?
) : Serializable
