package np.com.geniussystems.library.client_sdk_android.model.ntcLogin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The OTT status of a mobile number: the login goes on with [username] and [resellerId] only when
 * the OTT service is activated (1).
 */
@Keep
data class NTStatusCheckResponse(
    @SerializedName("username") val username: String? = null,
    @SerializedName("reseller_id") val resellerId: Int? = null,
    @SerializedName("is_ott_activated") private val ottActivated: Int? = null
) {
    fun isOttActivated(): Int? = ottActivated
}
