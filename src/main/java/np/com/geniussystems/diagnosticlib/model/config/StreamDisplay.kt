/*
 * Holds the two DisplayText values for the "ok" and "not_ok" keys. A missing key leaves its field
 * null.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StreamDisplay(

    @SerializedName("ok")
    val ok: DisplayText? = null,

    @SerializedName("not_ok")
    val notOk: DisplayText? = null
)
