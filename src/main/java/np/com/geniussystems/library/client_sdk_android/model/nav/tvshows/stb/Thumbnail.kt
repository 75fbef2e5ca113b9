/*
 * Describes one image variant by type, url and pixel size, with every field optional and
 * Serializable allowing Java serialization.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class Thumbnail(
    @SerializedName("width") val width: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("height") val height: Int? = null
) : Serializable
