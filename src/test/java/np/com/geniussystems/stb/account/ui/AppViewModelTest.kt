/*
 * Builds an AppViewModel by hand from the dependency modules' provider functions, all wired to one
 * StubSession's api service, key provider and config service. It then calls the start steps in the
 * order fetchBtbn, fetchSubscriberDetails, fetchPackages and reads the state flows they fill. The
 * second test swaps in a token repository that a local flag controls, so the same model first
 * fails and then, after performRetry, succeeds against the same backend. model is internal and is
 * also called by the "My Info" and purchase history tests to get this view model over their own
 * session.
 */
package np.com.geniussystems.stb.account.ui

import app.config.AppConfig
import app.config.JwtTokenClaimsParser
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.android.stb.networkcall.di.btbn.BtbnModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageListModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SubscriberDetailModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WalletInfoModule
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageHistoryUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageListUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPaymentConfigUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberFullDetailUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.RemotePreferences
import repository.AppRepositoryImpl
import usecase.AppUseCase

/**
 * The account app's start as its Hilt component joins it: service discovery for this box, the
 * subscriber's record at the "resources" service, then the packages on sale for the box.
 */
@RunWith(RobolectricTestRunner::class)
class AppViewModelTest {

    /**
     * tokens defaults to the session's own repository. Passing another lets a test decide which
     * Authorization token the app use case hands out while every other dependency stays the
     * stub's. AppConfig and the package repository are new objects on each call.
     */
    internal fun model(session: StubSession, tokens: SmartTvTokenRepository = session.tokenRepository): AppViewModel {
        // The config is pointed at the stub backend's base URL before the view model is built.
        val appConfig = AppConfig(session.context).apply { setPreferenceConfig(session.backend.baseUrl()) }
        val claims = JwtTokenClaimsParser(RemotePreferences(session.context, "", "main_prefs"))
        // This one package repository feeds both the package list and the package history use
        // cases below.
        val packages = PackageListModule.providePackageListRepository(PackageListModule.providePackageListDataSource(session.apiService))
        return AppViewModel(
            AppUseCase(AppRepositoryImpl(claims, appConfig), tokens),
            BtbnModule.provideBtnUsecase(BtbnModule.provideBtbnRepository(BtbnModule.provideBtbnDataSource(session.apiService))),
            GetSubscriberFullDetailUseCase(
                SubscriberDetailModule.providerSubscriberRepository(SubscriberDetailModule.provideSubscriberDataSource(session.apiService)),
                session.keyProvider
            ),
            SyvoBexModule.provideUpdateBaseUrl(session.apiService),
            session.configService,
            GetPackageListUseCase(packages, session.keyProvider),
            GetPackageHistoryUseCase(packages, session.keyProvider),
            GetPaymentConfigUseCase(WalletInfoModule.providePaymentConfigRepository(WalletInfoModule.providePaymentConfigDataSource(session.apiService))),
        )
    }

    @Test
    fun loadsTheSubscriberAndThePackagesOfThisBox() = runBlocking {
        val session = StubSession()
        val model = model(session)

        // The assertions read the flows as soon as these calls return, so the test relies on each
        // call having finished its work by then.
        model.fetchBtbn()
        model.fetchSubscriberDetails()
        model.fetchPackages()

        // errorFlow staying null shows that none of the three calls failed.
        assertNull(model.errorFlow.value)
        assertEquals("demo", model.subscriberDetailFlow.value?.username)
        assertEquals(listOf("Basic", "Cinema"), model.packageListFlow.value?.map { it.name })
        // The backend's request log confirms the subscriber record was requested under the
        // username demo, not only that the flow holds a record.
        assertTrue(session.backend.log.any { it.startsWith("GET /subscribers/demo") })
    }

    @Test
    fun aRefusedTokenStopsAtTheSubscriberAndTheErrorScreensRetryLoadsThePackages() = runBlocking {
        val session = StubSession()
        var refused = true
        // While refused is true the replacement hands out a malformed bearer token, and once it is
        // false it hands out the session's real token. refreshToken always returns null, so a
        // refresh offers no other token.
        val model = model(session, object : SmartTvTokenRepository {
            override fun getToken(): String? = if (refused) "Bearer not-a-token" else session.tokenRepository.getToken()
            override suspend fun refreshToken(): String? = null
        })

        model.fetchBtbn()
        model.fetchSubscriberDetails()
        model.fetchPackages()

        // With the token refused, the run stops before any package list is loaded, and errorFlow
        // carries an error code.
        assertNull(model.packageListFlow.value)
        assertTrue(model.errorFlow.value?.errorCode != null)

        // The flag is flipped before performRetry so that the retry, going back through the token
        // repository, gets the valid token.
        refused = false
        model.performRetry()
        assertEquals(listOf("Basic", "Cinema"), model.packageListFlow.value?.map { it.name })
    }
}
