/*
 * One playable stream option, its URL, protocol and label, parsed by Gson from play_url, protocol
 * and label keys.
 */
package np.com.geniussystems.library.client_sdk_android.model.tvshows.player

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AdaptiveUrls(
    @SerializedName("play_url")
    val playUrl: String,
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("label")
    val label: String
) : Serializable
