package servicerecord

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body that adds a user-service record (a favourite or a continue-watching entry); [options]
 * is the JSON of the record's own options (position, percentage ...).
 */
@Keep
data class UserServiceRecordRequest(
    @SerializedName("id") val id: Any? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("serial") val serial: String? = null,
    @SerializedName("service") val service: Int? = null,
    @SerializedName("number") val number: Int? = null,
    @SerializedName("pid") val pid: Any? = null,
    @SerializedName("options") val options: String? = null,
    @SerializedName("identifier") val identifier: Any? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("slug") val slug: String? = null
)
