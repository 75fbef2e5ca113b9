/*
 * Holds a movie's detail record as Gson maps it from JSON, and derives display values and purchase
 * or playback decisions from it. Every derived property is recomputed from the constructor fields
 * on each access, so changing a var field changes later results. canRent and canBuy combine
 * subscriptionModel, hasNoPrice and allowSingleSubscription, while canWatch and canPlay read
 * isExpiry, which may arrive as a Boolean or as another type.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

/**
 * Keep stops code shrinking from renaming these fields, which Gson finds by reflection through
 * their SerializedName keys. Because the class is Serializable, every nested type it holds must
 * also be Serializable for Java serialization to succeed.
 */
@Keep

data class MovieDetailModel(
    @SerializedName("allow_single_subscription") val allowSingleSubscription: Int=1,
    @SerializedName("enable_pay_later") var enablePayLater: String? = null,
    @SerializedName("enable_voucher_code") var enableVoucherCode: String? = null,
    @SerializedName("discount_coupon_flag") var enableDiscountCoupon: String? = null,
    @SerializedName("awards") val awards: String,
    @SerializedName("boxoffice") val boxoffice: String,
    @SerializedName("buy_price") val buyPrice: Double,
    @SerializedName("casts") val casts: List<Writer>,
    @SerializedName("categories") val categories: List<Category>,
    @SerializedName("countries") val countries: List<Country>,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("directors") val directors: List<Writer>,
    @SerializedName("expiry_date") val expiryDate: String,
    @SerializedName("featured") val featured: String,
    @SerializedName("header_id") val headerId: Int,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("image") val image: String,
    @SerializedName("imdb_search") val imdbSearch: String,
    @SerializedName("imdb_url") val imdbUrl: String,
    @SerializedName("is_expiry") val isExpiry: Any,
    @SerializedName("languages") val languages: List<Language>,
    @SerializedName("movie_header") val movieHeader: MovieHeader,
    @SerializedName("movie_stats") val movieStats: Any,
    @SerializedName("movie_subscription_config") val movieSubscriptionConfig: List<MovieSubscriptionConfig>,
    @SerializedName("movie_urls") val movieUrls: List<MovieUrl>,
    @SerializedName("name") val name: String,
    @SerializedName("parental_guidance") val parentalGuidance: String,
    @SerializedName("platform_rule") val platformRule: Int,
    @SerializedName("platforms") val platforms: List<Platform>,
    @SerializedName("poster_image") val posterImage: String,
    @SerializedName("price") val price: Double,
    @SerializedName("priority") val priority: Int,
    @SerializedName("production") val production: String,
    @SerializedName("publish") val publish: String,
    @SerializedName("rated") val rated: Rated,
    @SerializedName("rated_id") val ratedId: Int,
    @SerializedName("rating_sources") val ratingSources: List<Rating>,
    @SerializedName("release_date") val releaseDate: String,
    @SerializedName("remaining_time") val remainingTime: Int,
    @SerializedName("runtime") val runtime: Int? = null,
    @SerializedName("slug") val slug: String,
    @SerializedName("subscription_model") val subscriptionModel: String,
    @SerializedName("ad_urls") var adUrls: ArrayList<String>? = null,
    @SerializedName("synopsis") val synopsis: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("website") val website: String,
    @SerializedName("subtitles") var subtitles: HashMap<String, String>? = null,
    @SerializedName("trailers") var trailers: List<String>?,
    @SerializedName("fallback_image") var fallbackImage: String? = null,
    @SerializedName("writers") val writers: List<Writer>,
    @SerializedName("subscription_type") var subscriptionType: String? = null,
    var progressindex: Int = 0
) : Serializable {
    /**
     * For subscription model "rent", rent price is shown;
     * For subscription model "buy", buy price is shown;
     * Otherwise the higher of the two prices is shown
     */
    val actualPrice: Double
        get() {
            val str = String.format(Locale.US, "%.2f", buyPrice)
            val buyPriceGroup = str.toDouble()
            val str2 = String.format(Locale.US, "%.2f", price)
            val rentPriceGroup = str2.toDouble()

            // For any other model, such as "both", the larger price wins: buy 10.0 and rent 3.5
            // give 10.0.
            return if (this.subscriptionModel == "rent") rentPriceGroup
            else if (this.subscriptionModel == "buy") buyPriceGroup
            else if (buyPriceGroup > rentPriceGroup) buyPriceGroup
            else rentPriceGroup

        }

    /**
     * @return String format of duration in form {hour}h {minute}m
     */
    val duration: String
        get() = runtime?.let { duration ->
            val hour: Int = duration / 60
            // A runtime of 135 gives hour 2 and minute 15, so the result is "2h 15m". A null
            // runtime gives an empty string.
            val minute = duration - hour * 60
            "${hour}h ${minute}m"
        } ?: ""

    // Uses the same two-decimal rounding as actualPrice, applied to the buy price.
    val buyPriceFormatted: Double
        get() {
            val str = String.format(Locale.US, "%.2f", buyPrice)
            return str.toDouble()
        }

    // Here price is the rent price, rounded to two decimals as in actualPrice.
    val rentPriceFormatted: Double
        get() {
            val str = String.format(Locale.US, "%.2f", price)
            return str.toDouble()
        }

    val lowerPrice: Double
        get() {
            // Compares the raw, unrounded prices. When they are equal, the rent price is returned.
            return if (buyPrice < price) buyPrice else price
        }

    val typeOfLowerPrice: String
        get() {
            // When both options are allowed, or neither is, the cheaper one is chosen: buy 5.0 and
            // rent 3.0 give "rent", and a tie also gives "rent".
            return if (canRent() && !canBuy()) "rent" else if (!canRent() && canBuy()) "buy" else if (buyPrice < price) "buy" else "rent"
        }

    val subscriptionConfigForRent: MovieSubscriptionConfig?
        get() {
            for (
            config in movieSubscriptionConfig
            ) {
                // The match ignores case, and the first matching config is returned. If no config
                // matches, the loop ends and null is returned.
                if (config.subscriptionModel.equals("rent", true)) return config
            }
            return null
        }

    val subscriptionConfigForBuy: MovieSubscriptionConfig?
        get() {

            for (
            config in movieSubscriptionConfig
            ) {
                if (config.subscriptionModel.equals("buy", true)) return config
            }
            return null
        }

    val rating: String
        get() {
            ratingSources?.let {
                // Only the first rating source is used. The safe call covers a null list, which
                // Gson can set despite the non-null type. An empty list or a null ratingValue
                // gives "N/A".
                return (if (it.isNotEmpty()) it[0].ratingValue else null) ?: "N/A"
            } ?: run {
                return "N/A"
            }
        }

    val castsAsString: String
        get() {
            return getPersonsAsString(casts)
        }

    val directorsAsString: String
        get() {
            return getPersonsAsString(directors)
        }

    val writersAsString: String
        get() {
            return getPersonsAsString(writers)
        }


    /**
     * Drops the trailing ", " separator.
     */
    fun removeLastChar(s: String?): String? {
        // Removes the last two characters whatever they are. A null or empty input returns null.
        return if (s.isNullOrEmpty()) null else s.dropLast(2)
    }

    fun allCast(casts: List<Writer>): String? {
        var str = ""
        // Each name is prepended, so the order is reversed: [A, B] builds "B, A, " and returns "B,
        // A". An empty list returns "N/A".
        for (cast in casts) {
            str = cast.name + ", " + str
        }
        if (str.equals("")) {
            return "N/A"
        }
        return removeLastChar(str)
    }

    fun allDirector(casts: List<Writer>): String? {
        var str = ""
        // This method builds its result the same way as allCast, in reversed order, with "N/A" for
        // an empty list.
        for (cast in casts) {
            str = cast.name + ", " + str
        }
        if (str.equals("")) {
            return "N/A"
        }
        return removeLastChar(str)
    }

    fun allWriter(casts: List<Writer>): String? {
        var str = ""
        // This method also builds its result like allCast, in reversed order, with "N/A" for an
        // empty list.
        for (cast in casts) {
            str = cast.name + ", " + str
        }
        if (str.equals("")) {
            return "N/A"
        }
        return removeLastChar(str)
    }

    private fun getPersonsAsString(list: List<Writer>?): String {
        // Keeps the list order and joins the names with ", ": [A, B] gives "A, B". A null list or
        // an empty list gives "".
        list?.let { persons ->
            var creditsByPerson = ""
            for (person in persons) {
                if (creditsByPerson.isEmpty()) {
                    creditsByPerson = person.name
                    continue
                } else {
                    creditsByPerson = "${creditsByPerson}, ${person.name}"
                }
            }
            return creditsByPerson
        }
        return ""
    }

    fun canWatch(): Boolean {
        // A free title can always be watched. Otherwise a Boolean isExpiry of false permits
        // watching, while an isExpiry of any other type is compared with the integer 0. Any
        // positive remainingTime also permits watching.
        return if (isExpiry is Boolean) isFree() || !(isExpiry!!) || remainingTime > 0 else isFree() || (isExpiry == 0) || remainingTime > 0
    }

    fun canPlay(): Boolean {
        // Applies the same expiry and remainingTime test as canWatch, but without the free-title
        // exemption.
        return if (isExpiry is Boolean) !(isExpiry!!) || remainingTime > 0 else (isExpiry == 0) || (remainingTime > 0)
    }

    fun hasNoPrice(): Boolean {
        return this.buyPrice == 0.0 && this.price == 0.0
    }

    fun canRent(): Boolean {
        // Renting needs a "rent" or "both" model, ignoring case. It also needs at least one
        // nonzero price and allowSingleSubscription equal to 1.
        return (subscriptionModel.equals("rent", true) || subscriptionModel.equals("both", true)) && !hasNoPrice() && enableBuyOrRent()
    }

    fun canBuy(): Boolean {
        // Buying uses the same conditions as canRent, with "buy" in place of "rent".
        return (subscriptionModel.equals("buy", true) || subscriptionModel.equals("both", true)) && !hasNoPrice() && enableBuyOrRent()
    }

    private fun enableBuyOrRent(): Boolean {
        return this.allowSingleSubscription == 1
    }

    fun showBuy(): Boolean {
        // This comparison is case-sensitive, unlike the one in canBuy, so "Buy" passes canBuy but
        // fails here.
        return this.subscriptionModel == "buy"
    }

    fun showRent(): Boolean {
        return this.subscriptionModel == "rent"
    }

    fun showBoth(): Boolean {
        return this.subscriptionModel == "both"
    }

    fun isSingleBuy(): Boolean {
        return subscriptionType == "ppv"
    }

    fun isPackageBuy(): Boolean {
        return subscriptionType == "bundle"
    }

    // canWatch relies on this check to let free titles through regardless of expiry.
    fun isFree(): Boolean {
        return subscriptionType == "free"
    }

    fun bothSingleOrPackage(): Boolean {
        return subscriptionType == "both"
    }

    fun canPurchasePackage(): Boolean {
        // A package purchase is offered when single purchase is switched off or when both prices
        // are zero, which are exactly the cases where canRent and canBuy are false.
        return !enableBuyOrRent() || hasNoPrice()
    }

    fun enableVoucherCode(): Boolean {
        // Only the exact string "1" enables the voucher code; null or any other text disables it.
        return enableVoucherCode == "1"
    }

    fun enableDiscountCoupon(): Boolean {
        return enableDiscountCoupon == "1"
    }

    fun isPayLaterEnabled(): Boolean {
        // The elvis operator binds tighter than ==, so this reads (toIntOrNull() ?: 0) == 1. The
        // value "1" gives true, while null or non-numeric text gives false.
        return enablePayLater?.toIntOrNull() ?: 0 == 1
    }

}
