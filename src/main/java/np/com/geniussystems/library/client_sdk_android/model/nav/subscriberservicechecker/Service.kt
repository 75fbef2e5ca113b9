/*
 * Holds one service entry decoded by Gson from snake_case JSON keys, such as expiry_date, into
 * immutable properties.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class Service(
    @SerializedName("expiry_date")
    val expiryDate: String,
    @SerializedName("is_expiry")
    val isExpiry: Int,
    val message: String,
    @SerializedName("service_id")
    val serviceId: Int,
    @SerializedName("service_name")
    val serviceName: String,
    @SerializedName("service_type")
    val serviceType: String,
    val slug: String
): Serializable
