/*
 * Describes one media track by name, group and track index, and default and disabled flags, which
 * Gson fills from snake_case JSON keys.
 */
package np.com.androidtv.ui.movie.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MappedTrackData(
    @SerializedName("track_name") val trackName: String? = null,
    @SerializedName("group_index") val groupIndex: Int? = null,
    @SerializedName("track_index") val trackIndex: Int? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null,
    @SerializedName("is_disabled") val isDisabled: Boolean? = null,
) : Serializable
