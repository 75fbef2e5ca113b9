/*
 * Player session reply that Gson fills from JSON: a nullable list of AdaptiveUrls stream options,
 * a session id, an event post URL and timing values.
 */
package np.com.geniussystems.library.client_sdk_android.model.tvshows.player

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * heartbeatDuration reads the key spelled heartbeat_durtion, so incoming JSON must use that
 * spelling.
 */
@Keep
data class ZenoxResponse(
    @SerializedName("adaptive_urls")
    var adaptiveUrls: List<AdaptiveUrls>?,
    @SerializedName("play_event_post_url")
    val playEventPostUrl: String?,
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("start_heartbeat_duration")
    val startHeartbeatDuration: Int,
    @SerializedName("heartbeat_durtion")
    val heartbeatDuration: Int,
    @SerializedName("active_duration")
    val activeDuration: Int,
    @SerializedName("play_event")
    val playEvent: Int
) : Serializable
