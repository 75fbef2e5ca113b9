/*
 * JSON body for remoteIP, carrying the address under the key private_ip.
 */
package np.com.geniussystems.lib.systemstats.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RemoteIPBody(
    @SerializedName("private_ip") val privateIP: String? = null
)
