/*
 * Carries one subscriber order detail parsed from JSON. Each snake_case key maps to a camelCase
 * field, and a key that is absent leaves its field null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.package_list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The expiry date stays a raw string, and duration is a Double that is read together with unit.
 */
@Keep
data class SubscriberOrderDetail(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("subscribed_type")
    var subscribedType: String? = null,
    @SerializedName("expiry_date")
    var expiryDate: String? = null,
    @SerializedName("duration")
    var duration: Double? = null,
    @SerializedName("unit")
    var unit: String? = null,
    @SerializedName("subscriber_order_id")
    var subscriberOrderId: Int? = null,
    @SerializedName("service_id")
    var serviceId: Int? = null
)
