/*
 * One session record mapped from JSON by @SerializedName keys. The timestamps stay raw strings and
 * is_active stays an Int, so callers must do any date parsing or true/false check themselves.
 */
package np.com.geniussystems.library.client_sdk_android.model.session

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SessionModel(
        @SerializedName("id")
        var id: Long,
        @SerializedName("subscriber_id")
        var subscriberId: Int,
        @SerializedName("token")
        var token: String,
        @SerializedName("device_type")
        var deviceType: String,
        @SerializedName("device_id")
        var deviceId: String,
        @SerializedName("created_at")
        var createAt: String,
        @SerializedName("updated_at")
        var updatedAt: String,
        @SerializedName("is_active")
        var isActive: Int
) : Serializable
