/*
 * Models one CDR record as a data class whose fields Gson maps to and from the snake_case JSON
 * keys in each SerializedName. toRequiredCdr copies most fields into a RequiredCDR with a
 * caller-supplied timestamp, and toString lists every field.
 */
package cdr

import com.google.gson.annotations.SerializedName
import java.util.Date
import np.com.geniussystems.android.cdr.lib.database.entity.RequiredCDR

/**
 * When a field is omitted in a constructor call, endDate and oldDates default to null, duration
 * and id to 0, and loss to 1.
 */
data class CdrEntity (
    @SerializedName("service_id") val serviceId: Int?,
    @SerializedName("resource_id") val resourceId: String?,
    @SerializedName("resource_name") val resourceName: String?,
    @SerializedName("start_date") val startDate: String?,
    @SerializedName("end_date")val endDate: String? = null,
    @SerializedName("old_dates") val oldDates: Date? = null,
    @SerializedName("duration")val duration: Long = 0,
    @SerializedName("timestamp")val timestamp: String?,
    @SerializedName("loss")val loss: Int = 1,

    @SerializedName("platform")val platform: String?,
    @SerializedName("model")val model: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("serial") val serial: String?,

    @SerializedName("reseller_id") val resellerId: Int?,
    @SerializedName("id") val id :Long = 0
) {

    /**
     * The result takes ts in place of this record's timestamp, and oldDates and id are not carried
     * over.
     */
    fun toRequiredCdr(ts: String): RequiredCDR {
        // Arguments are positional, so this order must follow RequiredCDR's constructor parameter
        // order.
        return RequiredCDR(serviceId, resourceId, resourceName, platform, model,
            version, serial,
            resellerId, startDate, endDate, duration, ts, loss)
    }

    override fun toString(): String {
        return "CDREntity(serviceId=$serviceId, resourceId=$resourceId, resourceName=$resourceName, startDate=$startDate, endDate=$endDate, oldDates=$oldDates, duration=$duration, timestamp=$timestamp, loss=$loss, platform=$platform, model=$model, version=$version, serial=$serial, resellerId=$resellerId, id=$id)"
    }


}
