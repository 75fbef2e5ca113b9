/*
 * Mutable logo record: a url plus width and height as nullable doubles, each bound by Gson to its
 * same-named key.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Logo(
    @SerializedName("url") var url: String? = "",
    @SerializedName("width") var width: Double? = 0.0,
    @SerializedName("height") var height: Double? = 0.0
) : Serializable
