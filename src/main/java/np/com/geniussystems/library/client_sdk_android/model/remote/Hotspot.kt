/*
 * Holds a set-top box's hotspot status, SSID, password and mode read from JSON; STB nests it, so
 * it must stay Serializable too.
 */
package np.com.geniussystems.library.client_sdk_android.model.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Hotspot(
        @SerializedName("id")
        var id: Int,

        @SerializedName("stb_id")
        var stb_id: Int,

        @SerializedName("status")
        var status: String,

        @SerializedName("ssid")
        var ssid: String,

        @SerializedName("password")
        var password: String,

        @SerializedName("mode")
        var mode: String
) : Serializable
