/*
 * Display texts for the DNS check, one per status level; any level left out of the JSON stays
 * null.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DNSDisplay(
    @SerializedName("ok")
    val ok: DisplayText? = null,

    @SerializedName("critical")
    val critical: DisplayText? = null,

    @SerializedName("warning")
    val warning: DisplayText? = null
)
