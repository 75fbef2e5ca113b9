/*
 * Holds one interim playback-log record as a Gson-mapped data class, where @SerializedName maps
 * properties to snake_case JSON keys and unannotated properties use their own names. Flag-like
 * fields such as dvr and isError are strings rather than booleans, and a companion factory builds
 * error-only records.
 */
package np.com.geniussystems.trp.data.features.trplog.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, so Gson's
 * reflective mapping of unannotated property names still matches.
 */
@Keep
data class TrpInterim(

    val bitrate: Long? = 0L,

    val uuid: String? = null,

    @SerializedName("session_id")
    var sessionId: String? = null,

    @SerializedName("seek_duration")
    var seekDuration: String? = null,

    @SerializedName("forward_seek_duration")
    var forwardSeekDuration: Long? = 0L,

    @SerializedName("rewind_seek_duration")
    var rewindSeekDuration: Long? = 0L,
    
    @SerializedName("seek_count")
    var seekCount: Int? = null,

    @SerializedName("end_time")
    var endTime: Long? = null,

    var duration: Long? = null,

    @SerializedName("is_error")
    var isError: String? = null,

    @SerializedName("error_code")
    var errorCode: Int? = null,

    var reason: String? = null,

    var dvr: String? = "false",

    @SerializedName("dvr_duration")
    var dvrDuration: Long? = 0L,

    @SerializedName("pause_duration")
    var pauseDuration: Long? = null,

    val program: String? = null,

    @SerializedName("buffer_duration")
    val bufferDuration: Long? = null,

    @SerializedName("skip_duration")
    val skipDuration: Long? = null,

    @SerializedName("skip_count")
    val skipCount: Int? = null,

    @SerializedName("buffer_count")
    val bufferCount: Int? = null,

    @SerializedName("pause_count")
    val pauseCount: Int? = null,

    @SerializedName("play_next")
    val playNext: String? = null,

    @SerializedName("content_duration")
    val contentDuration: String? = null,

    @SerializedName("actual_duration")
    val actualDuration: Long? = null,

    @SerializedName("rewind_count")
    val rewindCount: Int? = null,

    @SerializedName("forward_count")
    val forwardCount: Int? = null,

    @SerializedName("frame_drop")
    val frameDrop: Long? = null,

    @SerializedName("total_frame")
    val totalFrame: Long? = null,

    val serial: String? = null,

    val position: Long? = null,
    
    val subtitle: String? = null
) {

    companion object {
        /**
         * Converts the boolean flag to the string form that isError stores, since the field is not
         * a Boolean.
         */
        fun createError(
            isError: Boolean,
            code: Int,
            reason: String
        ): TrpInterim {
            // Every other field keeps its constructor default, so createError(true, 42, "x")
            // yields isError "true", errorCode 42, bitrate 0L, dvr "false" and uuid null.
            return TrpInterim(
                isError = isError.toString(),
                errorCode = code,
                reason = reason
            )
        }
    }
}
