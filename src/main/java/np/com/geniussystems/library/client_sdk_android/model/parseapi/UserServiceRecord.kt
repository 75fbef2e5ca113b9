/*
 * Gson-mapped record whose JSON keys are bound by @SerializedName; every property is nullable, and
 * only type and slug are mutable and lack defaults, so constructor callers must pass them.
 */
package np.com.geniussystems.library.client_sdk_android.model.parseapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * id, pid and identifier are typed Any?, so whatever JSON value arrives is stored as Gson decodes
 * it, while options stays a raw string.
 */
@Keep
data class UserServiceRecord(
    @SerializedName("id")
    val id: Any? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("serial")
    val serial: String? = null,
    @SerializedName("service")
    val service: Int? = null,
    @SerializedName("number")
    val number: Int? = null,
    @SerializedName("pid")
    val pid: Any? = null,
    @SerializedName("type")
    var type: String?,
    @SerializedName("slug")
    var slug: String?,
    @SerializedName("options")
    val options: String? = null,
    @SerializedName("identifier")
    val identifier: Any? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
