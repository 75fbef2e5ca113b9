/*
 * Gson reads and writes only the @Expose fields. @Keep keeps the names from shrinking. Unset
 * fields default to id -1, subscriptionModel "buy", price 0.0 and empty strings.
 */
package np.com.geniussystems.tv.service.purchaselib.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import java.io.Serializable

@Keep
data class TVService(
    @Expose
    var id: Long = -1,
    @Expose
    var title: String = "",
    @Expose
    var slug: String = "",
    @Expose
    var breadCrumb: String = "",
    @Expose
    var subscriptionModel: String = "buy",
    @Expose
    var price: Double = 0.0,
    @Expose
    var value: Int = 0,
    @Expose
    var unit: String = "",
    @Expose
    var image: String = ""
) : Serializable
