/*
 * Holds one purchased-package record parsed from JSON, with @SerializedName mapping each
 * snake_case key to a camelCase property and @Keep keeping the class through code shrinking. Every
 * field is nullable, so an absent or null key simply yields null. The exception is serial, which
 * is private and read only through getSerial, so callers never see null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.package_list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class PurchasedPackage(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("subscriber_stb_id")
    var subscriberStbId: Int? = null,

    @SerializedName("serial")
    private var serial: String? = "-",

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("subscribed_id")
    var subscribedId: Int? = null,

    @SerializedName("subscribed_type")
    var subscribedType: String? = null,

    @SerializedName("transaction_id")
    var transactionId: String? = null,

    @SerializedName("purchase_type")
    var purchaseType: String? = null,

    @SerializedName("user_type")
    var userType: String? = null,

    @SerializedName("amount")
    var amount: Double? = null,

    @SerializedName("is_cancel")
    var isCancel: Int? = null,

    @SerializedName("pos")
    var pos: String? = null,

    @SerializedName("payment_method")
    var paymentMethod: String? = null,

    @SerializedName("notes")
    var notes: String? = null,

    @SerializedName("wallet_transaction_id")
    var walletTransactionId: String? = null,

    @SerializedName("qty")
    var qty: Int? = null,

    @SerializedName("created_by")
    var createdBy: String? = null,

    @SerializedName("cancel_by")
    var cancelBy: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("meta")
    var meta: String? = null,

    @SerializedName("app")
    var app: ArrayList<String>? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("subscriber_order_detail")
    var subscriberOrderDetail: ArrayList<SubscriberOrderDetail>? = null
) {
    // Falls back to "-" whenever the stored serial is null, so a JSON "serial": null still reads
    // as "-".
    fun getSerial(): String = serial ?: "-"

    // Takes a non-null String, so setting through here never puts null back into serial.
    fun setSerial(serial: String) {
        this.serial = serial
    }
}
