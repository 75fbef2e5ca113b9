package np.com.geniussystems.library.client_sdk_android.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The number of unread notifications. */
@Keep
data class NotificationCount(
    @SerializedName("count") val count: Int? = null
)
