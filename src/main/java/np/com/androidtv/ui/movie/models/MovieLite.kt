/*
 * Movie list entry read from JSON, where @Expose properties use their own names as keys and the
 * rest map snake_case keys through @SerializedName. isExpiry is typed Any? so it accepts whatever
 * JSON value arrives.
 */
package np.com.androidtv.ui.movie.models

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import np.com.geniussystems.library.client_sdk_android.model.movie.RatingSource

/**
 * Kept from shrinking so reflection-based Gson still finds these fields. expiryDate, remainingTime
 * and isExpiry have no defaults, so Kotlin callers must always pass them.
 */
@Keep
data class MovieLite(
    @Expose var id: Int? = null,
    @Expose var name: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("synopsis") var synopsis: String? = null,
    @SerializedName("fallback_image") var fallbackImage: String? = null,
    @Expose var priority: Int? = null,
    @Expose var slug: String? = null,
    @SerializedName("expiry_date") var expiryDate: String?,
    @SerializedName("remaining_time") var remainingTime: Long?,
    @SerializedName("is_expiry") var isExpiry: Any?,
    @SerializedName("price") var price: Double? = 0.00,
    @SerializedName("buy_price") var buyPrice: Double? = 0.00,
    @SerializedName("rating_sources") var ratingSources: List<RatingSource>? = null,
    @SerializedName("runtime") var runtime: Int? = null,
    @SerializedName("subscription_model") var subscriptionModel: String? = null,
    var progressindex: Int = 0
) : Serializable
