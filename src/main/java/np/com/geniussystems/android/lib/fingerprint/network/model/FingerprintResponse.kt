/*
 * Gson fills each nullable string field by its JSON key, leaving it null when the key is missing.
 */
package np.com.geniussystems.android.lib.fingerprint.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FingerprintResponse(
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("interval")
    val interval: String? = null,
    @SerializedName("status")
    val status: String? = null
)
