/*
 * Wraps a single optional display string, used for each DNSDisplay level.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DisplayText(
    @SerializedName("text")
    val text: String? = null
)
