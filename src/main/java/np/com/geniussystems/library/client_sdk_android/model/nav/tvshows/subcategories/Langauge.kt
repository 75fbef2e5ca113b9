/*
 * Mutable holder for one nullable language string, read from the language key, Java-serializable.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Langauge(
    @SerializedName("language") var language: String? = ""
) : Serializable
