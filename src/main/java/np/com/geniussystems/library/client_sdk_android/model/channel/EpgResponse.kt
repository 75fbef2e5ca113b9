/*
 * Holds one EPG date together with the channel EPG models for it. It is Serializable so it can be
 * passed between components, and equality, hashing and the text form are written out by hand over
 * both nullable fields.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EpgResponse(
    var epgDate: String? = null,
    var channelEpgModels: List<ChannelEpgModel>? = null
) : Serializable {



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpgResponse) return false
        if (epgDate != other.epgDate) return false
        if (channelEpgModels != other.channelEpgModels) return false
        return true
    }

    override fun hashCode(): Int {
        var result = epgDate?.hashCode() ?: 0
        // A null field counts as 0, so a response with both fields null hashes to 0.
        result = 31 * result + (channelEpgModels?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EpgResponse(epgDate=$epgDate, channelEpgModels=$channelEpgModels)"
    }


}
