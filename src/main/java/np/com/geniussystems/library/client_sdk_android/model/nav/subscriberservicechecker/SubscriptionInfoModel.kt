/*
 * Describes a subscriber's subscription as decoded by Gson, nesting a list of Service entries;
 * both classes are Serializable, so the whole tree can be serialized together.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Non-null Kotlin types do not stop Gson from leaving a property null when its key is missing from
 * the JSON.
 */
@Keep
data class SubscriptionInfoModel(
    @SerializedName("allowed_app")
    val allowedApp: List<String>,
    val description: String,
    @SerializedName("expiry_date")
    val expiryDate: String,
    val id: Int,
    @SerializedName("is_expiry")
    val isExpiry: Int,
    val message: String,
    val name: String,
    @SerializedName("remaining_time")
    val remainingTime: Long,
    val services: List<Service>,
    val slug: String,
    @SerializedName("subscriber_stb_id")
    val subscriberStbId: Int,
    val type: String
): Serializable
