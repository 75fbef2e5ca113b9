/*
 * Describes one set-top box by id, MAC, serial and status, with its Hotspot read from a nested
 * JSON object.
 */
package np.com.geniussystems.library.client_sdk_android.model.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every nested type must also be Serializable, or Java serialization of a box fails.
 */
@Keep
data class STB(
        @SerializedName("id")
        var id: Int,

        @SerializedName("mac")
        var mac: String,

        @SerializedName("serial")
        var serial: String,

        @SerializedName("hotspot")
        var hotspot: Hotspot,

        @SerializedName("status")
        var status: String

) : Serializable
