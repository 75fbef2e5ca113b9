/*
 * Hands the current package list from appViewModel to packageBuyViewModel and throws if that list
 * is still null.
 */
package np.com.geniussystems.stb.account.ui.packagebuy

import np.com.geniussystems.stb.account.ui.AppViewModel

fun initializePackageBuy(
    packageBuyViewModel: PackageBuyViewModel,
    appViewModel: AppViewModel
) {
    packageBuyViewModel.initialize(appViewModel.packageListFlow.value!!)
}
