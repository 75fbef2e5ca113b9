/*
 * Holds one package offered for sale as read from JSON: base and VAT-inclusive prices, durations,
 * per-service durations, and an optional set of converted amounts paired with their currency code.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.package_list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PackageForSale(
    val description: String,
    val discount: List<Any>,
    @SerializedName("discount_amount")val discountAmount: Double?,
    @SerializedName("discount_rate")val discountRate: Double?,
    @SerializedName("display_name") val displayName: String? = null,
    val duration: String,
    @SerializedName("duration_in_days") val durationInDays: Double,
    @SerializedName("enable_stb_billing") val enableStbBilling: String,
    @SerializedName("enable_voucher_code") val enableVoucherCode: String?=null,
    @SerializedName("offer_duration_in_days") val offerDurationInDays: Double? = null,
    @SerializedName("total_duration_in_days") val totalDurationInDays: Double? = null,
    val id: Int,
    val invoice: String,
    @SerializedName("package_id") val packageId: Int,
    @SerializedName("package_price") val packagePrice: Double,
    val price: Double,
    @SerializedName("price_with_vat") val priceWithVat: Double,
    @SerializedName("services_duration") val servicesDuration: List<ServicesDuration>,

    @SerializedName("converted_package_price") val convertedPackagePrice: Double? = null,
    @SerializedName("converted_price") val convertedPrice: Double? = null,
    @SerializedName("converted_discount") val convertedDiscount: Long? = null,
    @SerializedName("converted_price_with_vat") val convertedPriceWithVat: Double? = null,
    @SerializedName("converted_currency_code") val convertedCurrencyCode: String? = null,


    )
