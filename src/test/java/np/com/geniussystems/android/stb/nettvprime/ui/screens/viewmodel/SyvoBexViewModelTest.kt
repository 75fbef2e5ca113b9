/*
 * Exercises the VOD start-up view model against the stub backend. Every collaborator is built from
 * the provider modules over one StubSession's API client, key provider, config service and
 * context, so all requests reach the stub with the demo subscriber's token. Each test calls
 * fetchBtbn first and checks it succeeded before anything else runs. The tests then load the
 * categories, or add a My List title and check for it again, stepping the main looper until the
 * asynchronous results land.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import app.auth3.WatchHistoryInteractor
import app.syvobex.SyvoBexItemLogo
import app.syvobex.SyvoBexItemProvider
import di.AppModule
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.stb.nettvprime.data.model.my_list.MyListModel
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.android.stb.networkcall.di.btbn.BtbnModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.BannerAdsModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.DrmTokenModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FeaturedBannerModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FilmStripModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FingerPrintModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.MediaInfoModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SearchModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SplashModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SubscriberDetailModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WatermarkModule
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WishlistModule
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberInfoUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexContentTrailerUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The VOD app's start: service discovery at the stub backend, then the config and categories it unlocks. */
@RunWith(RobolectricTestRunner::class)
class SyvoBexViewModelTest {
    /**
     * One session per test class instance, logged in afresh at the shared stub; the tests search
     * its backend log for the requests the view model made.
     */
    private val graph = StubSession()

    // Built as DaggerMainApp_HiltComponents_SingletonC builds it, from the same modules.
    private fun viewModel(): SyvoBexViewModel {
        // These locals are reused across the constructor arguments, so every use case talks
        // through the same API client and keys.
        val api = graph.apiService
        val keys = graph.keyProvider
        val context = graph.context
        // The session provider is taken once here and handed to the view model.
        val session = graph.sessionProvider()
        // One SyvoBex repository is built here and shared by the general, continue-watching and
        // trailer use cases.
        val syvoBex = SyvoBexModule.provideSyvoBexRepository(SyvoBexModule.provideSyvoBexDataSource(api))
        // Likewise one subscriber repository backs both subscriber use cases.
        val subscriber = SubscriberDetailModule.providerSubscriberRepository(SubscriberDetailModule.provideSubscriberDataSource(api))
        return SyvoBexViewModel(
            session,
            BtbnModule.provideBtnUsecase(BtbnModule.provideBtbnRepository(BtbnModule.provideBtbnDataSource(api))),
            FingerPrintModule.provideFingerPrintUsecase(
                SubscriberDetailModule.provideFingerSubscriberRepository(FingerPrintModule.provideFingerPrintDataSource(api)), keys
            ),
            SyvoBexModule.provideSyvoBexUsecase(syvoBex, keys),
            SyvoBexModule.provideSyvoBexContinueWatchingUsecase(syvoBex),
            GetSyvoBexContentTrailerUseCase(syvoBex, keys),
            SyvoBexModule.provideUpdateBaseUrl(api),
            SubscriberDetailModule.provideSubscriberUsecase(subscriber, keys),
            GetSubscriberInfoUseCase(subscriber, keys),
            SearchModule.provideSearchUseCase(SearchModule.providerSearchShowcaseRepository(SearchModule.provideSearchShowcaseDataSource(api)), keys),
            FeaturedBannerModule.provideFeaturedBannerUseCase(
                FeaturedBannerModule.providerFeaturedBannerRepository(FeaturedBannerModule.provideFeaturedBannerDataSource(api)), keys
            ),
            graph.configService,
            SyvoBexModule.provideDrmService(),
            DrmTokenModule.provideDrmTokenUseCase(DrmTokenModule.provideDrmTokenRepository(DrmTokenModule.providerDrmTokenDataSource(api)), keys),
            MediaInfoModule.provideMediaInfoUseCase(MediaInfoModule.provideMediaInfoRepository(MediaInfoModule.provideMediaInfoDataSource(api)), keys),
            WatermarkModule.provideWatermarkUseCase(
                WatermarkModule.providerWatermarkShowcaseRepository(WatermarkModule.provideWatermarkDataSource(api)), keys
            ),
            WatchHistoryInteractor(
                AppModule.provideWatchHistoryRepository(AppModule.provideWatchHistoryDao(AppModule.provideDatabase(context)))
            ),
            FilmStripModule.provideFilmStripUseCase(FilmStripModule.providerFilmStripRepository(FilmStripModule.provideFilmStripDataSource(api))),
            graph.launcher,
            WishlistModule.provideWishlistUseCase(WishlistModule.provideWishlistRepository(WishlistModule.provideWishlistDataSource(api)), keys),
            AppModule.provideDataStoreManager(context),
            AppModule.provideFirebaseRepository(AppModule.provideFirebaseAnalytics(context)),
            AppModule.provideContentProviderHelper(context),
            BannerAdsModule.provideBannerAdsUseCase(BannerAdsModule.provideBannerAdsRepository(BannerAdsModule.provideBannerAdsDataSource(api)), keys),
            SplashModule.provideSplashUseCase(SplashModule.provideSplashRepository(SplashModule.provideSplashDataSource(api)), keys)
        )
    }

    @Test
    fun startDiscoversTheServicesThenLoadsTheConfigAndCategories() {
        val viewModel = viewModel()
        // runBlocking waits for fetchBtbn's boolean result before btbnModelFlow is read; the !! on
        // the next line relies on a successful call having set that flow.
        assertTrue(runBlocking { viewModel.fetchBtbn() })
        val services = viewModel.btbnModelFlow.value!!.services.map { it.name }
        // The resources service must be among those listed; GetPackageListUseCaseTest moves the
        // API to that service's base URL the same way.
        assertTrue(services.contains("resources"))

        viewModel.fetchSyvoBexPublicCategories()
        // An empty list counts as not loaded yet, so the looper is stepped until at least one
        // category has arrived.
        awaitMain { !viewModel.categoriesFlow.value.isNullOrEmpty() }
        // Finding the continue-watching config request in the stub's log shows the load fetched
        // that config as well as the categories.
        assertTrue(graph.backend.log.any { it.contains("cine-continue-watching-config") })
        // The flow is compared with false instead of asserted false, so a null error value fails
        // the test too.
        assertEquals(false, viewModel.categoriesErrorFlow.value)
    }

    /** A title the server added to My List is in the view model's list, so checking it again still finds it there. */
    @Test
    fun aTitleAddedToMyListIsFoundWhenCheckedAgain() {
        val viewModel = viewModel()
        assertTrue(runBlocking { viewModel.fetchBtbn() })
        val provider = SyvoBexItemProvider(1, "lionsgate", SyvoBexItemLogo(null, 0, 0))
        var message: String? = null
        // addToMyList reports through its callback, so the wait ends on any message at all; the
        // log check below is what shows a wishlist POST reached the stub.
        viewModel.addToMyList(MyListModel("102", "Night Train", null, null, "night-train", "vod", null, provider, null, null, null, null)) { message = it }
        awaitMain { message != null }
        // The whole log is the assertion message, so a failure prints every request the stub saw.
        assertTrue(graph.backend.log.toString(), graph.backend.log.any { it.startsWith("POST ") && it.endsWith("/wishlists") })
        // The lookup uses the same night-train value that the added model carries, not its 102.
        viewModel.checkIfInMyList("night-train")
        // A single idle of the main looper is expected to finish the check, because
        // isInMyListState is read right after it.
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.isInMyListState.value)
    }
}
