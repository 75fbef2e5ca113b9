/*
 * Gson model for a stream server entry, mapping the JSON keys hostname and id; @Keep preserves it
 * under code shrinking.
 */
package np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class StreamServer(
    @SerializedName("hostname") val hostname: String,
    @SerializedName("id") val id: Int
)
