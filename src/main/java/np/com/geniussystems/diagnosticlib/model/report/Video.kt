/*
 * Describes the played video's format and decoder statistics for a diagnostic report, with the
 * Gson field names fixed by the annotations.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.android.exoplayer2.decoder.DecoderCounters

/**
 * The decoder counters are written under the "details" key.
 */
@Keep
data class Video(
    @SerializedName("mimetype")
    var mimetype: String? = null,
    @SerializedName("width")
    var width: Int? = null,
    @SerializedName("height")
    var height: Int? = null,
    @SerializedName("pixel_width_height_ratio")
    var pixelWidthHeightRatio: String? = null,
    @SerializedName("details")
    var decoderCounters: DecoderCounters? = null
)
