/*
 * Gson wrapper carrying a set of notifications under data; the list defaults to empty.
 */
package np.com.geniussystems.library.client_sdk_android.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationListModel(
    @SerializedName("data") val data: List<Notification> = emptyList()
)
