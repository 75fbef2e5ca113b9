/*
 * Gson model for one language entry, read from the "language" key.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.drama

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TvShowLanguageDto(
    @SerializedName("language") val language: String? = null
)
