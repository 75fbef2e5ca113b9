/*
 * Holds one playable address of a movie as read from JSON, with its stream server nested inside,
 * and is Serializable so it can be passed whole between components.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Timestamps stay raw strings, and nothing checks that streamServerId matches streamServer.id,
 * since the two come from separate JSON keys.
 */
@Keep
data class MovieUrl(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("full_path")
    val fullPath: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("movie_id")
    val movieId: Int,
    @SerializedName("path")
    val path: String,
    @SerializedName("port")
    val port: Int,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("stream_server")
    val streamServer: StreamServer,
    @SerializedName("stream_server_id")
    val streamServerId: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("updated_at")
    val updatedAt: String
) : Serializable
