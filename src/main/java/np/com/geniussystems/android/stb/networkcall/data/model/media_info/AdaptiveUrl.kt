/*
 * Holds one playable stream address from a media-info response, mapped from snake_case JSON keys.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.media_info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike Filmstrip, playUrl is non-nullable here and protectionScheme may be null.
 */
@Keep
data class AdaptiveUrl(
    val optional: Optional? = null,
    @SerializedName("play_url") val playUrl: String,
    @SerializedName("protection_scheme") val protectionScheme: String?
) : Serializable
