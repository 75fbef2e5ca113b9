/*
 * Holds an error code and message, which Gson maps from the JSON keys error_code and
 * error_message; both may be null.
 */
package np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class NimbleError(
    @SerializedName("error_code") var errorCode: Int?,
    @SerializedName("error_message") var errorMessage: String?
) : Serializable
