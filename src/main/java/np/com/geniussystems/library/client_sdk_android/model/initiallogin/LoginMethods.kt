/*
 * Holds one login option parsed from JSON by Gson; the call URL and group id bind to snake_case
 * keys, and every property is nullable with a null default.
 */
package np.com.geniussystems.library.client_sdk_android.model.initiallogin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LoginMethods(
    val id: Int? = null,
    val name: String? = null,
    val image: Any? = null,
    @SerializedName("call_url")
    val callUrl: String? = null,
    val description: String? = null,
    val priority: Long? = null,
    val status: String? = null,
    val extra: Extra? = null,
    val platforms: List<Platform>? = null,
    @SerializedName("login_method_group_id")
    val loginMethodGroupId: Int? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
) : Serializable
