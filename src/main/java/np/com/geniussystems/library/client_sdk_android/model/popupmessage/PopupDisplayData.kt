/*
 * Holds nullable title, message, image and time-out values that Gson fills from JSON, mapping the
 * key "time_out" to timeOut.
 */
package np.com.geniussystems.library.client_sdk_android.model.popupmessage

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PopupDisplayData(
    val title: String?,
    val message: String?,
    val image: String?,
    @SerializedName("time_out")
    val timeOut: Long?
) : Serializable
