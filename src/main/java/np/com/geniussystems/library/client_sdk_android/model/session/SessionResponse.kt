/*
 * Wraps a message and the JSON array "sessions", which is exposed here as sessionModel.
 */
package np.com.geniussystems.library.client_sdk_android.model.session

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SessionResponse(
        var message: String,
        @SerializedName("sessions")
        var sessionModel: List<SessionModel>
): Serializable
