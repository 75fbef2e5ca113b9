/*
 * Gson-mapped bundle of optional user option values; every property is nullable and defaults to
 * null, so any JSON key may be absent.
 */
package np.com.geniussystems.library.client_sdk_android.model.parseapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class UserOptions(
    @SerializedName("rating")
    val rating: String? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("parents")
    val parents: ArrayList<String>? = null,
    @SerializedName("progress_index")
    val progressIndex: Int? = null,
    @SerializedName("ep_id")
    val episodeId: String? = null
)
