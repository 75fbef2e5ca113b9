package np.com.geniussystems.tv.service.purchaselib.network.model.balance

import androidx.annotation.Keep
import java.io.Serializable

/** The subscriber's wallet balance (fetchBalance); passed between screens as the "balance" extra. */
@Keep
data class Balance(
    val balance: Double? = null
) : Serializable
