/*
 * One subscription option from an item's subscription_config list; @Keep stops code shrinking from
 * removing or renaming it, so Gson's reflection still finds the fields.
 */
package np.com.androidtv.ui.tvShows.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class SubscriptionConfig(

    @SerializedName("unit")
    val unit: String? = null,

    @SerializedName("subscription_model")
    val subscriptionModel: String? = null,

    @SerializedName("id")
    val id: Int,

    @SerializedName("value")
    val value: Int? = null,

    @SerializedName("price")
    val price: Int? = null
) : Serializable
