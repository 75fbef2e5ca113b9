/*
 * Describes one record in a category's records list as Gson reads it, plus a helper that turns a
 * loosely typed value into an Int.
 */
package np.com.geniussystems.library.client_sdk_android.model.parseapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Records(
    @SerializedName("id") var id: Any?,
    @SerializedName("name") var name: String?,
    @SerializedName("logo") var logo: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("order") var order: Int?,
    @SerializedName("serial") var serial: String?,
    @SerializedName("service") var service: Int?,
    @SerializedName("number") var number: Int?,
    @SerializedName("identifier") var identifier: String,
    @SerializedName("created_at") var createdAt: String?,
    @SerializedName("updated_at") var updatedAt: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("slug") var slug: String?,
    @SerializedName("cp_data") var zenoxcData: ZenoxData?,
    @SerializedName("pid") val pid: Any? = null,
    @SerializedName("options") val options: String? = null,
) : Serializable {
    /**
     * A String is parsed with toInt and a Double is truncated, while anything else, including null
     * or an Int, gives 0; Gson reads numbers into an Any field as Double, so 12 arrives as 12.0
     * and returns 12, and "abc" throws NumberFormatException.
     */
    public fun getIdentifier(data: Any?): Int {
        return when (data) {
            is String -> data.toInt()
            is Double -> data.toInt()
            else -> 0
        }
    }

}
