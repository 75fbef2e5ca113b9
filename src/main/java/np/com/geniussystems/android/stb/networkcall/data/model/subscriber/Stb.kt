/*
 * Holds a nullable id, serial and status, each defaulting to null, so absent JSON keys leave them
 * null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.subscriber

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Stb(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("serial") var serial: String? = null,
    @SerializedName("status") var status: String? = null
)
