/*
 * Ties one entry of a user's box list to its set-top box, with the entry id, stb_id, the nested
 * STB and two labels.
 */
package np.com.geniussystems.library.client_sdk_android.model.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson builds the nested STB and its Hotspot from the stb object in the same pass.
 */
@Keep
data class UserSTBs(
        @SerializedName("id")
        var id: Int,

        @SerializedName("stb_id")
        var stb_id: Int,

        @SerializedName("stb")
        var stb: STB,

        @SerializedName("stb_label")
        var stbLabel: String,

        @SerializedName("custom_label")
        var customLabel: String
) : Serializable
