/*
 * Gson-mapped link for an ad; every field is nullable and defaults to null, so absent JSON keys
 * stay null.
 */
package np.com.geniussystems.library.client_sdk_android.model.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AdLink(
    @SerializedName("href") val href: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("target") val target: String? = null,
) : Serializable
