/*
 * Gson model of one notification: text, media, link, action and options as nullable strings, plus
 * id, creation time and a read status kept behind explicit accessors.
 */
package np.com.geniussystems.library.client_sdk_android.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One notification of the subscriber's list. [status] is "1" once it has been read.
 */
@Keep
data class Notification(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("title") var notificationTitle: String? = null,
    @SerializedName("message") var notificationMessage: String? = null,
    @SerializedName("image") var notificationImage: String? = null,
    @SerializedName("type") var notificationType: String? = null,
    @SerializedName("link") var notificationLink: String? = null,
    @SerializedName("action") var notificationAction: String? = null,
    @SerializedName("options") var notificationOptions: String? = null,
    @SerializedName("status") private var status: String? = null,
    @SerializedName("created_at") var createdAt: String? = null
) : Serializable {
    /**
     * Kotlin generates no getter for a private property, so this is the only read path and its
     * name does not clash on the JVM.
     */
    fun getStatus(): String? = status

    /**
     * Status is a constructor property, so a change here also shows in equals, hashCode and copy.
     */
    fun setStatus(status: String?) {
        this.status = status
    }
}
