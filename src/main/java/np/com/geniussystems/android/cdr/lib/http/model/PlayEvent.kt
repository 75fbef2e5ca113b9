/*
 * Gson and Java-serializable record of one playback event, mapping lowercase JSON keys such as
 * ename and eval to Kotlin properties, with every field nullable.
 */
package np.com.geniussystems.android.cdr.lib.http.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PlayEvent(
    @SerializedName("ename")
    val eName: String?,
    @SerializedName("eval")
    val eval: Int?,
    @SerializedName("bitrate")
    val bitrate: String?,
    @SerializedName("subscriberid")
    val subscriberId: String?,
    @SerializedName("sessionid")
    val sessionId: String?,
    @SerializedName("videoid")
    val videoId: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("deviceos")
    val deviceOS: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("rand")
    val rand: Int? = null,
    @SerializedName("age")
    val age: Int? = null,
    @SerializedName("devicemake")
    val deviceMake: String? = null
): Serializable
