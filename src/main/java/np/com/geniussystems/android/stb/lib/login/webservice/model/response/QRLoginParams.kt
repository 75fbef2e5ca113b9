/*
 * Request body for the QR-code call, carrying the device's unique id and a token under fcm_token.
 */
package np.com.geniussystems.android.stb.lib.login.webservice.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields default to empty strings; Gson leaves null fields out of the JSON by default.
 */
@Keep
data class QRLoginParams(
    @SerializedName("device_unique_id")
    val deviceUniqueId: String? = "",
    @SerializedName("fcm_token")
    val fmcToken: String? = "",
) : Serializable
