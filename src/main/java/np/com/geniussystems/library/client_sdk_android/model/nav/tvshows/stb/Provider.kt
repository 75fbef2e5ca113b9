/*
 * Describes a provider by name, id and Logo; it is Serializable so a Category that carries one can
 * be serialized.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Provider(
    @SerializedName("name") val name: String? = null,
    @SerializedName("logo") val logo: Logo? = null,
    @SerializedName("id") val id: Int? = null
):Serializable
