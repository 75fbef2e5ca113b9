/*
 * Describes one login option with its platforms and login methods; every field is nullable and
 * defaults to null, and Gson reads loginMethods from the login_methods key.
 */
package np.com.geniussystems.library.client_sdk_android.model.initiallogin

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class LoginDataItems(
    val id: Int? = null,
    val name: String? = null,
    val image: String? = null,
    val description: String? = null,
    val priority: Long? = null,
    val status: String? = null,
    val platforms: List<Platform>? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    @SerializedName("login_methods")
    val loginMethods: List<LoginMethods>? = null,
):Serializable
