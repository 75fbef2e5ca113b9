/*
 * Holds an optional Logo from the logo key; it defaults to null, so readers must null-check.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Provider(
    @SerializedName("logo") var logo: Logo? = null
) : Serializable
