/*
 * Gson model of one channel stream URL with nested platform and stream server objects.
 * @SerializedName ties each property to its snake_case JSON key, so renaming a property keeps the
 * key, and @Keep stops shrinking from removing the class.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChannelUrlsWithStreamServer(
    @SerializedName("channel_id")
    val channelId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("path")
    val path: String,
    @SerializedName("platform")
    val Platform: Platform,
    @SerializedName("port")
    val port: Int,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("stream_server")
    val StreamServer: StreamServer,
    @SerializedName("stream_server_id")
    val streamServerId: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
