/*
 * A one-field Gson model for a JSON object's message text, null when absent.
 */
package np.com.geniussystems.library.client_sdk_android.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageModel(
    @SerializedName("message") val message: String? = null
)
