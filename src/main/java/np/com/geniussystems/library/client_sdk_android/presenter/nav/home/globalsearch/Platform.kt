/*
 * Gson model for a platform entry, mapping the JSON keys id and name; @Keep preserves it under
 * code shrinking.
 */
package np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Platform(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
