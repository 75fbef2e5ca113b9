/*
 * Screen states for buying a package: Loading, Error, or Done with the package list, wallet and
 * payment methods. @Keep preserves each state through shrinking. packageList is a var, so a Done
 * instance's list can be replaced in place.
 */
package np.com.geniussystems.stb.account.ui.packagebuy

import androidx.annotation.Keep
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.stb.account.model.PaymentMethod

sealed class PackageBuyScreenUiState {
    @Keep
    data object Loading : PackageBuyScreenUiState()

    @Keep
    data object Error : PackageBuyScreenUiState()

    @Keep
    data class Done(var packageList: PackageListModel, val walletInfo: WalletModel, val paymentMethodList: List<PaymentMethod>) :
        PackageBuyScreenUiState()
}
