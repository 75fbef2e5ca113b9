/*
 * Holds a wallet lookup result as either a parsed wallet or an error text, which has a default
 * message.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.wallet

import androidx.annotation.Keep

@Keep
sealed class WalletInfoWrapper {
    data class ValidWallet(val wallet: WalletModel?) : WalletInfoWrapper()
    data class ErrorMessage(val message: String = "Your account is not connected to E-wallet yet") :
        WalletInfoWrapper()
}
