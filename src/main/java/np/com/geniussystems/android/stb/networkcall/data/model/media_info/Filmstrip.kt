/*
 * Describes one filmstrip entry from a media-info response, with JSON keys mapped to camelCase
 * properties.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.media_info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * playUrl is nullable, while protectionScheme is non-null with an empty-string default.
 */
@Keep
data class Filmstrip(
    val optional: Optional? = null,
    @SerializedName("play_url")
    val playUrl: String? = null,
    @SerializedName("protection_scheme")
    val protectionScheme: String = ""
) : Serializable
