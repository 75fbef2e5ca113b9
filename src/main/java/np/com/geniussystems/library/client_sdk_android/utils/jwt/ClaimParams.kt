/*
 * Maps a JSON object with snake_case keys onto Kotlin properties through Gson's SerializedName
 * annotations. Every property is nullable with a null default, so keys missing from the JSON stay
 * null.
 */
package np.com.geniussystems.library.client_sdk_android.utils.jwt

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep preserves these property names under shrinking because Gson reads them by reflection.
 */
@Keep
data class ClaimParams(
    @SerializedName("content_expiry")
    val contentExpiry: String? = null,
    @SerializedName("serial")
    val serial: String? = null,
    @SerializedName("session")
    val session: String? = null,
    @SerializedName("expiry_date")
    val expiryDate: String? = null,
    @SerializedName("reseller")
    val reseller: String? = null,
    @SerializedName("auth_mode")
    val authMode: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("requested_user")
    val requestedUser: Any? = null,
    @SerializedName("reseller_id")
    val resellerId: Int? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("details")
    val details: String? = null
)
