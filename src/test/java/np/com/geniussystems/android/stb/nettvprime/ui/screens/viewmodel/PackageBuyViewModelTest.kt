/*
 * Runs the package purchase view model against the stub backend, with every use case built from
 * the provider modules over one StubSession. All of them share its signed-in API client, key
 * provider and session. initialize starts the loads, and the test steps the main looper until
 * uiStateFlow reaches Done. It then checks which packages and payment options that state carries.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.package_buy.PackageBuyScreenUiState
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.android.stb.networkcall.di.syvobex.OfferModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageBuyModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageListModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WalletInfoModule
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetKhaltiConfigUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageListUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWalletInfoUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The package purchase screen's data: the box's packages on sale, the wallet and the payment options. */
@RunWith(RobolectricTestRunner::class)
class PackageBuyViewModelTest {
    /**
     * Each test class instance gets a fresh session, which logs in at the shared stub and resets
     * the process-wide base URL to it, so no earlier test's address carries over.
     */
    private val graph = StubSession()

    // Built as DaggerMainApp_HiltComponents_SingletonC builds it.
    private fun viewModel(): PackageBuyViewModel {
        val api = graph.apiService
        val keys = graph.keyProvider
        // The session provider is built from the same graph, so its token repository is the one
        // the request interceptor was given.
        return PackageBuyViewModel(
            GetPackageListUseCase(PackageListModule.providePackageListRepository(PackageListModule.providePackageListDataSource(api)), keys),
            GetWalletInfoUseCase(WalletInfoModule.providerWalletInfoRepository(WalletInfoModule.provideWalletInfoDataSource(api)), keys),
            GetKhaltiConfigUseCase(WalletInfoModule.provideKhaltiConfigRepository(WalletInfoModule.provideKhaltiConfigDataSource(api))),
            PackageBuyModule.providePackageBuyUseCase(PackageBuyModule.providePackageBuyRepository(PackageBuyModule.providePackageBuyDataSource(api)), keys),
            OfferModule.provideOfferUseCase(OfferModule.provideOfferRepository(OfferModule.provideOfferDataSource(api)), keys),
            graph.sessionProvider()
        )
    }

    @Test
    fun theBuyScreenOffersTheVodPackagesWithEPaymentAndTheWallet() {
        val viewModel = viewModel()
        viewModel.initialize()
        // Any state other than Done keeps the loop stepping, so a screen that never gets there
        // fails with "timed out" after the ten-second default.
        awaitMain { viewModel.uiStateFlow.value is PackageBuyScreenUiState.Done }
        val state = viewModel.uiStateFlow.value as PackageBuyScreenUiState.Done
        // Only the packages holding the VOD service are offered.
        assertEquals(listOf("Cinema"), state.packageList!!.map { it.name })
        // Khalti is off in the payment settings, so only the two other options are offered.
        assertEquals(listOf("e-Payment", "Wallet"), state.paymentOptions)
    }
}
