/*
 * Wraps a message code and text around the channel result, which Gson fills from "result" and may
 * leave null.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChannelResponseWithMessage(
    @SerializedName("message_code")
    var messageCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("result")
    var channelModelResponse: ChannelModelResponse? = null
): Serializable
