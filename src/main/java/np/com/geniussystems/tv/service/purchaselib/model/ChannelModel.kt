/*
 * Mutable, serializable description of one channel, covering its number, logo, price, expiry and
 * purchase fields, and whether a voucher code is enabled.
 */
package np.com.geniussystems.tv.service.purchaselib.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import java.io.Serializable

@Keep
data class ChannelModel(
    @Expose var baseUrl: String? ="",
    @Expose var channel_number: Int? = 0,
    @Expose var description: String? = "",
    @Expose var expiry_date: String? = "",
    @Expose var id: Int? = 0,
    @Expose var is_expiry: Boolean =true,
    @Expose var logo: String? ="",
    @Expose var name: String? = "",
    @Expose var price: Double = 0.0,
    @Expose var purchase: String? = "",
    @Expose var enableVoucherCode: String? = "0"
):Serializable
