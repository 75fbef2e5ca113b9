/*
 * Gson model of the privacy policy reply: result text, a numeric message_code and a message.
 */
package np.com.geniussystems.android.stb.lib.login.webservice.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing JSON key leaves that field null.
 */
@Keep
data class PolicyResponse(
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("message_code")
    val messageCode: Int? = null,
    @SerializedName("message")
    val message: String? = null
)
