/*
 * Builds a message whose text status is reduced to one of four integer codes and stored with a
 * header and message text. The three-string constructor wraps status and message in a
 * StatusMessage and hands it to the second constructor. That constructor passes result.getStatus()
 * through statusCode. statusName turns the stored code back into a lowercase label.
 */
package np.com.geniussystems.diagnosticlib.model.report

import app.fingerprint.model.StatusMessage

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Locale

@Keep
data class ResultMessage(
    @Expose
    @SerializedName("status")
    var status: Int,
    @Expose
    @SerializedName("header")
    var header: String,
    @Expose
    @SerializedName("message")
    var message: String,
) {
    /**
     * For example, status "OK" leads to the stored status 0.
     */
    constructor(status: String, header: String, message: String) : this(
        header,
        StatusMessage(status, message)
    )

    constructor(header: String, result: StatusMessage) : this(
        statusCode(result.getStatus()),
        header,
        result.getMessage()
    )

    companion object {
        const val OKAY = 0
        const val WARNING = 1
        const val ERROR = -1
        const val ISSUE = 2

        // The value is lowercased with the root locale, so "Warning" and "PH" both give 1; any
        // other text gives ISSUE (2).
        private fun statusCode(value: String): Int =
            when (value.lowercase(Locale.ROOT)) {
                "ok" -> OKAY
                "error" -> ERROR
                "warning", "lh", "ph" -> WARNING
                else -> ISSUE
            }
    }

    /**
     * Computed on each read with no backing field, so Gson does not write it; any code other than
     * 0, 1 or -1 reads as "issue".
     */
    val statusName: String
        get() =
            when (status) {
                OKAY -> "okay"
                WARNING -> "warning"
                ERROR -> "error"
                else -> "issue"
            }
}
