/*
 * Holds a wallet's balance, id and bonus, and is Serializable so it can be passed whole.
 */
package np.com.geniussystems.library.client_sdk_android.model.remote

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WalletInfo(
        var balance: Double,
        var walletId: Int,
        var bonus: Int
) : Serializable {

}
