/*
 * Holds the nested payload of a CloudEvent. image and type have no @SerializedName, so under
 * Gson's default naming their JSON keys match the property names.
 */
package np.com.geniussystems.wss.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataObject(
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    val image: String? = null,
    val type: String? = null,
    @SerializedName("time_out")
    val timeOut: Long? = null,
)
