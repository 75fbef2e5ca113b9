/*
 * Describes a named login background and its BackgroundConfig entries; only backgroundConfig is
 * renamed for JSON, to background_config.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LoginBackgroundModel(
    var id: Int?,
    var name: String? = "",
    var slug: String? = "",
    @SerializedName("background_config")
    var backgroundConfig: List<BackgroundConfig>?
): Serializable {
}
