/*
 * Holds one EPG programme entry. Only programmeName, epgId, cast and startTime carry @Expose and
 * @SerializedName, so a Gson built to require @Expose fills just those four. The end time, dates,
 * EPG type and alarm flag carry no Gson annotations. Equality and hashing cover all nine fields.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@Keep
data class ChannelEpgModel(
    @SerializedName("programme_name")
    @Expose
    var programmeName: String? = null,
    @SerializedName("id")
    @Expose
    var epgId: Int = 0,
    @SerializedName("cast")
    @Expose
    var cast: String? = null,
    @SerializedName("startTime")
    @Expose
    var startTime: String? = null,
    var endTime: String? = null,
    var startDate: Date? = null,
    var endDate: Date? = null,
    var epgType: EpgData.EPGTYPE? = null,
    var isAlarmSet: Boolean = false
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelEpgModel) return false

        if (programmeName != other.programmeName) return false
        if (epgId != other.epgId) return false
        if (cast != other.cast) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (epgType != other.epgType) return false
        // The alarm flag takes part, so the same programme with and without an alarm set counts as
        // two different values.
        if (isAlarmSet != other.isAlarmSet) return false

        return true
    }

    override fun hashCode(): Int {
        var result = programmeName?.hashCode() ?: 0
        result = 31 * result + epgId
        result = 31 * result + (cast?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (epgType?.hashCode() ?: 0)
        // On the JVM a Boolean hashes to 1237 for false or 1231 for true, and Int overflow in this
        // chain wraps around.
        result = 31 * result + isAlarmSet.hashCode()
        return result
    }

}
