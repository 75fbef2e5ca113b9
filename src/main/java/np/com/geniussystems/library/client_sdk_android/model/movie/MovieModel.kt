/*
 * Holds one movie as Gson reads it from JSON and answers access and price questions about it. The
 * purchase checks read subscriptionModel. canWatch combines the free check, the untyped isExpiry
 * flag and remainingTime. getActualPrice picks between the rounded buy and rent prices. @Keep
 * keeps the class and its members through code shrinking, so the reflective field mapping still
 * matches.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

@Keep
data class MovieModel(
    @Expose
    var id: Int? = null,
    @Expose
    var name: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("synopsis")
    var synopsis: String? = null,
    @SerializedName("trailers")
    var trailers: List<String>? = null,
    @SerializedName("fallback_image")
    var fallbackImage: String? = null,
    @Expose
    var priority: Int? = null,
    @Expose
    var slug: String? = null,
    @SerializedName("expiry_date")
    var expiryDate: String?,
    @SerializedName("remaining_time")
    var remainingTime: Long?,
    @SerializedName("is_expiry")
    var isExpiry: Any?,
    @SerializedName("price")
    var price: Double? = 0.0,
    @SerializedName("buy_price")
    var buyPrice: Double? = 0.0,
    @SerializedName("rating_sources")
    var ratingSources: List<RatingSource>? = null,
    @SerializedName("runtime")
    var runtime: Int? = null,
    @SerializedName("subscription_model")
    var subscriptionModel: String? = null,
    var progressindex: Int = 0
) : Serializable {

    /**
     * Both prices must be exactly 0.0. A null price counts as not free.
     */
    fun isFree(): Boolean = buyPrice == 0.0 && price == 0.0

    /**
     * Matches "buy" or "both" ignoring case. A null subscriptionModel gives false, because
     * Kotlin's nullable String.equals returns false for null.
     */
    fun canBuy(): Boolean =
        (subscriptionModel.equals(
            "buy",
            ignoreCase = true
        ) || subscriptionModel.equals("both", ignoreCase = true)) && enableBuyOrRent()

    fun canRent(): Boolean =
        (subscriptionModel.equals(
            "rent",
            ignoreCase = true
        ) || subscriptionModel.equals("both", ignoreCase = true)) && enableBuyOrRent()

    /**
     * isExpiry comes untyped from JSON. A Boolean false, or a non-Boolean value equal to 0, means
     * not expired. Free movies are watchable. Otherwise an expired movie is watchable only while
     * remainingTime is above zero, and a null remainingTime counts as 0.
     */
    fun canWatch(): Boolean {
        return if (isExpiry is Boolean) {
            if (isFree()) {
                true
            } else if (!(isExpiry as Boolean)) {
                true
            } else {
                if ((remainingTime ?: 0) > 0L) {
                    true
                } else {
                    false
                }
            }
        } else {
            if (isFree()) {
                true
            } else if (isExpiry == 0) {
                true
            } else {
                if ((remainingTime ?: 0) > 0L) {
                    true
                } else {
                    false
                }
            }
        }
    }

    fun canPurchasePackage(): Boolean = !enableBuyOrRent()

    private fun enableBuyOrRent(): Boolean = true

    fun getActualPrice(): Double {

        val buyPrice =
            String.format(Locale.US, "%.2f", (this.buyPrice ?: 0.0).toDouble()).toDouble()


        val rentPrice =
            String.format(Locale.US, "%.2f", (this.price ?: 0.0).toDouble()).toDouble()


        // Only an exact lowercase "rent" or "buy" selects one price. Any other model, such as
        // "both" or null, takes the larger price, so buy 5.0 and rent 2.0 give 5.0.
        return when {
            subscriptionModel == "rent" -> rentPrice
            subscriptionModel == "buy" -> buyPrice
            buyPrice > rentPrice -> buyPrice
            else -> rentPrice
        }
    }

    /**
     * Splits runtime minutes into hours and minutes, so 135 gives "2h 15m". A null runtime gives
     * an empty string.
     */
    fun getDuration(): String {
        runtime?.let {
            val hours = it / 60
            val minutes = it % 60
            return "${hours}h ${minutes}m"
        }
        return ""
    }
}
