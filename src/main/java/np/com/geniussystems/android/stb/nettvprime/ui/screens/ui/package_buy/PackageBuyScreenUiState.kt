package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.package_buy

import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel

/**
 * What the package-buy screen shows: nothing loaded yet, or the packages, the wallet and the
 * payment options (all null when the packages could not be loaded).
 */
sealed class PackageBuyScreenUiState {
    data object Initial : PackageBuyScreenUiState()

    data class Done(
        val packageList: PackageListModel?,
        val walletInfo: WalletModel?,
        val paymentOptions: List<String>?
    ) : PackageBuyScreenUiState()
}
