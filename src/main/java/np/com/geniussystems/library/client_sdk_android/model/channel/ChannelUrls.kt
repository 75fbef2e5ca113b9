/*
 * Describes one stream path of a channel, with its status, priority, language and a
 * picture-in-picture flag, mapped from the named JSON fields.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChannelUrls(
    @Expose
    @SerializedName("channel_id")
    var channelId: Int? = null,
    @Expose
    @SerializedName("status")
    var status: String? = null,
    @Expose
    @SerializedName("priority")
    var priority: Int? = null,
    @Expose
    @SerializedName("path")
    var path: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("is_pip")
    private var isPiP: Int = 0
): Serializable{
    /**
     * Only the raw value 1 counts as picture-in-picture; the default 0 and any other number read
     * as false.
     */
    val isPipUrl: Boolean
        get() {
            return isPiP == 1
        }
}
