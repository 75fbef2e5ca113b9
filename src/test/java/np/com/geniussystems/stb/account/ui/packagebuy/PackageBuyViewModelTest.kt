/*
 * Builds a PackageBuyViewModel from the wallet, Khalti config, package buy, offer and coupon
 * modules over one StubSession's api service, with an AppUseCase that reads the session's token.
 * The tests drive the model through its callback API. Each action is asynchronous: the test starts
 * it, then awaitMain waits until the ui state or a captured callback value changes, and only then
 * asserts. The backend's CoreRoutes keeps the orders it receives, and the coupon test reads the
 * newest one to check what was sent.
 */
package np.com.geniussystems.stb.account.ui.packagebuy

import app.config.AppConfig
import app.config.JwtTokenClaimsParser
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.di.syvobex.OfferModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageBuyModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageCouponInfoModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WalletInfoModule
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetKhaltiConfigUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageCouponInfoUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWalletInfoUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.RemotePreferences
import repository.AppRepositoryImpl
import stub.backend.routes.CoreRoutes
import usecase.AppUseCase

/**
 * The account app's package buy: the wallet and payment methods for a package, then a wallet
 * purchase, which the backend records unpaid and refuses; a coupon's discount, then the coupon's
 * wallet purchase, recorded unpaid too.
 */
@RunWith(RobolectricTestRunner::class)
class PackageBuyViewModelTest {

    /**
     * Same wiring style as AppViewModelTest.model, but for the buy screen. Each call makes new use
     * cases and repositories, and the session is the one thing they all take.
     */
    private fun model(session: StubSession): PackageBuyViewModel {
        val api = session.apiService
        val appConfig = AppConfig(session.context).apply { setPreferenceConfig(session.backend.baseUrl()) }
        val claims = JwtTokenClaimsParser(RemotePreferences(session.context, "", "main_prefs"))
        return PackageBuyViewModel(
            GetWalletInfoUseCase(WalletInfoModule.providerWalletInfoRepository(WalletInfoModule.provideWalletInfoDataSource(api)), session.keyProvider),
            GetKhaltiConfigUseCase(WalletInfoModule.provideKhaltiConfigRepository(WalletInfoModule.provideKhaltiConfigDataSource(api))),
            PackageBuyModule.providePackageBuyUseCase(PackageBuyModule.providePackageBuyRepository(PackageBuyModule.providePackageBuyDataSource(api)), session.keyProvider),
            OfferModule.provideOfferUseCase(OfferModule.provideOfferRepository(OfferModule.provideOfferDataSource(api)), session.keyProvider),
            GetPackageCouponInfoUseCase(PackageCouponInfoModule.providePackageCouponInfoRepository(PackageCouponInfoModule.providePackageCouponInfoDataSource(api)), session.keyProvider),
            AppUseCase(AppRepositoryImpl(claims, appConfig), session.tokenRepository),
        )
    }

    @Test
    fun showsTheWalletThenAWalletPurchaseIsRecordedUnpaid() {
        val session = StubSession()
        val model = model(session)

        // An empty PackageListModel is enough to start loading the wallet and payment methods. The
        // test waits for the Done state before casting, since the cast would fail on any other
        // state.
        model.initialize(PackageListModel())
        awaitMain { model.uiState.value is PackageBuyScreenUiState.Done }
        val done = model.uiState.value as PackageBuyScreenUiState.Done
        // Only the first two payment method ids are checked, in order: e-payment before wallet.
        assertEquals(listOf("epayment", "wallet"), done.paymentMethodList.map { it.id }.take(2))
        // By the time loading is done, userId is STB0001, the same id the purchase history test
        // posts its order under.
        assertEquals("STB0001", model.userId)

        var result: Pair<String, Boolean>? = null
        // The callback receives the backend's message and a success flag. The flag is false
        // because the backend refuses the unpaid order, and the message carries its "awaits
        // payment" text.
        model.buyPackage(WalletBuyModel("wallet", listOf(Packages(1, 1)))) { message, ok -> result = message to ok }
        awaitMain { result != null }

        assertFalse(result!!.second)
        assertTrue(result!!.first, result!!.first.contains("awaits payment"))
        // paymentInProgress is back to false after the refusal, so a failed buy doesn't leave the
        // model marked busy.
        assertFalse(model.paymentInProgress.value)
    }

    @Test
    fun aCouponTakesItsDiscountAndItsWalletPurchaseIsRecordedUnpaid() {
        val session = StubSession()
        val model = model(session)

        var refused: Result<PackageDiscountInfo>? = null
        // An unknown code comes back as a failed Result passed to the callback, so awaitMain still
        // sees a value.
        model.applyCoupon("7001", "NOSUCHCODE", 91, 1) { refused = it }
        awaitMain { refused != null }
        assertTrue(refused!!.isFailure)

        var applied: Result<PackageDiscountInfo>? = null
        // The same model is reused after the refusal, so a refused code is shown not to block a
        // later valid one.
        model.applyCoupon("7001", "BASIC60", 91, 1) { applied = it }
        awaitMain { applied != null }
        // 60% off the 565 of the Basic month
        assertEquals(226.0, applied!!.getOrThrow().amount!!, 0.0)

        var result: Pair<String, Boolean>? = null
        // The coupon code goes into the WalletBuyModel, and the checks below find it again in the
        // request the backend stored.
        model.buyPackageWithCoupon("7001", WalletBuyModel("wallet", listOf(Packages(1, 91)), "BASIC60")) { message, ok -> result = message to ok }
        awaitMain { result != null }
        assertFalse(result!!.second)
        // last() is the order this buy just placed, as it is the newest one the routes recorded.
        val order = session.backend.routes(CoreRoutes::class.java).orders.last()
        assertEquals("BASIC60", order.getAsJsonObject("request").get("coupon").asString)
        assertEquals("unpaid", order.get("status").asString)
    }
}
