/*
 * Holds a channel id with its DVR and status strings for Gson and Java serialization, and compares
 * all three fields for equality.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChannelDvrs(
    @SerializedName("channel_id")
    var channelId: Int = 0,
    var dvr: String? = null,

    var status: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelDvrs) return false

        if (channelId != other.channelId)
            return false
        if (dvr != other.dvr)
            return false
        if (status != other.status)
            return false
        return true
    }

    /**
     * Folds the fields in order with multiplier 31, with null strings adding 0: channelId 5 with
     * both strings null gives 31*(31*5) = 4805.
     */
    override fun hashCode(): Int {
        var result = channelId
        result = 31 * result + (dvr?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }
}
