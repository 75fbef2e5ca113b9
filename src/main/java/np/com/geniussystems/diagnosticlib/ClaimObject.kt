/*
 * Gson-mapped model of a claim: each property binds to its @SerializedName key, and since every
 * parameter has a default, missing JSON keys leave nulls or zero ids.
 */
package np.com.geniussystems.diagnosticlib

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
@Suppress("unused")
class ClaimObject(
    @SerializedName("serial") var serial: String? = null,
    @SerializedName("reseller") var reseller: String? = null,
    @SerializedName("username") var username: String? = null,
    @SerializedName("session") var session: String? = null,
    @SerializedName("reseller_id") var resellerId: Int = 0,
    @SerializedName("id") var userId: Int = 0,
    @SerializedName("details") var details: String? = null
)
