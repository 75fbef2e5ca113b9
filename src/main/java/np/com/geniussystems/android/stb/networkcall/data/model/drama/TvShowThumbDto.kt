/*
 * Gson model for a thumbnail's url, type and Double dimensions, which toThumbnailX truncates to
 * Int sizes.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.drama

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TvShowThumbDto(
    @SerializedName("url") val url: String? = null,
    @SerializedName("width") val width: Double? = null,
    @SerializedName("height") val height: Double? = null,
    @SerializedName("type") val type: String? = null
)
