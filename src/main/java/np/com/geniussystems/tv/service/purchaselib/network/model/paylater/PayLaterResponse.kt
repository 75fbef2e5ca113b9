package np.com.geniussystems.tv.service.purchaselib.network.model.paylater

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Whether watch-now-pay-later is offered, and the text shown for it. */
@Keep
data class PayLaterResponse(
    val enable: Boolean? = false,
    @SerializedName("pay_later_template") val payLaterTemplate: PayLaterTemplate? = null
) : Serializable

@Keep
data class PayLaterTemplate(
    val title: String? = null,
    val body: String? = null
) : Serializable
