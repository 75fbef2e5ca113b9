/*
 * Wraps one nullable language string, mapped from the JSON key "language".
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Language(
    @SerializedName("language") val language: String? = null
)
