/*
 * Holds one subscription option read by Gson, where only id is required, and Serializable lets it
 * pass through Java serialization.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class SubscriptionConfig(
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("subscription_model") val subscriptionModel: String? = null,
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: Int? = null,
    @SerializedName("price") val price: Double? = null
) : Serializable
