/*
 * Defines the JSON shape of one uploaded record; SerializedName maps camel-case fields to
 * snake_case keys, and the other fields keep their own names.
 */
package np.com.geniussystems.android.cdr.lib.database.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from renaming fields that Gson reads by reflection; unless set, there
 * is no end date, the duration is 0 and loss is 1.
 */
@Keep
data class RequiredCDR(
    @SerializedName("service_id")
    val serviceId: Int?,
    @SerializedName("resource_id")
    val resourceId: String?,
    @SerializedName("resource_name")
    val resourceName: String?,
    val platform: String?,
    val model: String?,
    val version: String?,
    val serial: String?,
    @SerializedName("reseller_id")
    val resellerId: Int?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String? = null,
    val duration: Long = 0L,
    val timestamp: String?,
    val loss: Int = 1
)
