/*
 * Pairs a checked URL with its list of ErrorResponse results and a message, under the JSON keys
 * url, results and message.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep
import app.fingerprint.model.ErrorResponse
import com.google.gson.annotations.SerializedName

@Keep
data class ServiceHealth(

    @field:SerializedName("url")
    val url: String? = null,

    @field:SerializedName("results")
    val results: List<ErrorResponse>? = null,

    @field:SerializedName("message")
    val message: String? = null
)
