package np.com.geniussystems.library.client_sdk_android.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The notifications of a hotel room. */
@Keep
data class HotelNotificationModel(
    @SerializedName("data") val data: List<Notification> = emptyList()
)
