package np.com.geniussystems.library.client_sdk_android.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to a delete, read or clear of notifications. */
@Keep
data class NotificationResultMessage(
    @SerializedName("message") val message: String? = null
)
