/*
 * Holds one flat record of playback and session attributes that Gson maps to and from JSON with
 * snake_case keys, and that Java serialization can also carry. Nearly every field is nullable and
 * defaults to null, so a caller sets only the values it has. resellerId defaults to 0 and dvr to
 * the string "false". The var fields (seek, end time, duration, error, reason, dvr and pause
 * values) can be changed after the object is built, while the rest are fixed once set.
 */
package np.com.geniussystems.trp.data.features.trplog.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TrpLogData(
    val timestamp: Long? = null,
    val network: Int? = null,
    @SerializedName("reseller_id")
    val resellerId: Int = 0,
    @SerializedName("user_identifier")
    val userIdentifier: String? = null,
    val serial: String? = null,
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("platform_id")
    val platformId: Int? = null,
    val platform: String? = null,
    @SerializedName("platform_version")
    val platformVersion: String? = null,
    @SerializedName("platform_uid")
    val platformUid: String? = null,
    @SerializedName("app_name")
    val appName: String? = null,
    val bitrate: Int? = null,
    val uuid: String? = null,
    @SerializedName("seek_duration")
    var seekDuration: String? = null,
    @SerializedName("seek_count")
    var seekCount: Int? = null,
    @SerializedName("end_time")
    var endTime: Long? = null,
    var duration: Long? = null,
    @SerializedName("is_error")
    var isError: String? = null,
    var reason: String? = null,
    var dvr: String = "false",
    @SerializedName("dvr_duration")
    var dvrDuration: Long? = null,
    @SerializedName("pause_duration")
    var pauseDuration: Long? = null,
    val program: String? = null,
    @SerializedName("buffer_duration")
    val bufferDuration: String? = null,
    @SerializedName("skip_count")
    val skipCount: Int? = null,
    @SerializedName("play_next")
    val playNext: String? = null,
    @SerializedName("frame_drop")
    val frameDrop: Long? = null,
    @SerializedName("total_frame")
    val totalFrame: Long? = null,
    @SerializedName("channel_id")
    val channelId: Int? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("channel_category")
    val channelCategory: String? = null,
    @SerializedName("favorite")
    val favorite: String? = null,
    @SerializedName("content_provider")
    val contentProvider: String? = null,
    @SerializedName("start_time")
    val startTime: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("page")
    val page: String? = null,
    @SerializedName("header")
    val header: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("genre")
    val genre: String? = null,
    @SerializedName("group_type")
    val groupType: String? = null,
    @SerializedName("type")
    val contentType: String? = null,
    @SerializedName("group_level")
    val groupLevel: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("audio_language")
    val audioLanguage: String? = null,
    @SerializedName("profile_id")
    val profileId: Int? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("parent_title")
    val parentTitle: String? = null,
    val slug: String? = null,
    val id: Int? = null,
) : Serializable
