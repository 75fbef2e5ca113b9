/*
 * Holds a server error's message and status as Gson-mapped fields. Both are nullable, with
 * defaults "" and 0.
 */
package np.com.geniussystems.tv.service.purchaselib.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("status")
    val status: Int? = 0
)
