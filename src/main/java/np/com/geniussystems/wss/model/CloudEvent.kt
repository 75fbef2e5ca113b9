/*
 * Holds one event parsed by Gson, each field bound to its JSON key and null when the key is
 * absent. The key "object" fills dataObject, a nested DataObject, apart from the plain string data
 * field.
 */
package np.com.geniussystems.wss.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloudEvent(
    @SerializedName("comexampleothervalue")
    val comexampleothervalue: Int? = null,
    @SerializedName("datacontenttype")
    val datacontenttype: String? = null,
    @SerializedName("comexampleextension1")
    val comexampleextension1: String? = null,
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("specversion")
    val specversion: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("object")
    val dataObject: DataObject? = null,
)
