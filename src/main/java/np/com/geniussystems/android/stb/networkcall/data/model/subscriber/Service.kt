/*
 * Holds one subscriber service parsed by Gson from JSON, with SerializedName mapping snake_case
 * keys onto camelCase properties.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.subscriber

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties such as message and slug match JSON keys by their own names.
 */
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
)
