/*
 * Mutable report record of one audio track, serialized by Gson: MIME type, sample rate kept as
 * text, channel count and ExoPlayer's DecoderCounters.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.gson.annotations.SerializedName

@Keep
data class Audio(
    @SerializedName("mimetype")
    var mimetype: String? = null,
    @SerializedName("hz")
    var hz: String? = null,
    @SerializedName("channel_count")
    var channelCount: Int? = null,
    @SerializedName("details")
    var details: DecoderCounters? = null
)
