/*
 * Builds the app's object graph: a Builder takes the application context module and yields a
 * singleton component that creates app-wide objects lazily and hands out child components for
 * retained activities, activities, fragments, views, view models and services, each holding
 * references to its parents. Scoped objects sit behind DoubleCheck providers that run their
 * factory once and keep the result. View models and the data source, repository and use case
 * chains are built anew on each request. In each component a SwitchingProvider picks what to build
 * by integer id, so a provider's id must match its switch case. Two parallel stacks, ending in
 * AppUseCase and SessionProvider, keep separate config, preferences and repositories but share one
 * token repository.
 */
package np.com.geniussystems.android.mobile.iptv;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import app.config.AppConfig;
import app.config.TokenClaimsParser;
import app.data.history.WatchHistoryDao;
import repository.AppRepository;
import datasource.AppDataSource;
import usecase.AppUseCase;
import app.auth3.SessionProvider;
import app.auth3.WatchHistoryInteractor;
import preferences.RemotePreferences;
import app.repository.JwtSource;
import app.repository.SearchHistoryRepository;
import app.repository.StatsListener;
import app.repository.WatchHistoryRepository;
import useragent.UserAgentManager;
import useragent.UserAgentRepositoryImpl;

import np.com.androidtv.TokenManager;
import np.com.androidtv.di.MainAppModule_ProvideTokenManagerFactory;
import np.com.androidtv.di.MainAppModule_ProvideTokenRepoFactory;
import np.com.androidtv.di.MainAppModule_ProvideUserAgentManagerFactory;
import np.com.androidtv.di.MainAppModule_ProvideUserAgentRepoFactory;
import np.com.androidtv.TokenRepositoryImpl;
import np.com.geniussystems.android.stb.nettvprime.core.ChannelManager;
import np.com.geniussystems.android.stb.nettvprime.core.DataStoreManager;
import np.com.geniussystems.android.stb.nettvprime.core.StbConfig;
import np.com.geniussystems.android.stb.nettvprime.data.db.SyvoBexDatabase;
import np.com.geniussystems.android.stb.nettvprime.data.repository.DrawerItemsProvider;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideAnalyticsManagerFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideAppConfigFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideChannelManagerFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideSyvoBexDatabaseFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideDataStoreManagerFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideDrawerRepositoryFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideFirebaseAnalyticsFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvidePreferenceDataStoreFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideSearchHistoryRepositoryFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideStbConfigFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideWatchHistoryDaoFactory;
import np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideWatchHistoryRepositoryFactory;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.SyvoBexActivity;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel_HiltModules;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel_HiltModules;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DramaHomeViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DramaHomeViewModel_HiltModules;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DrawerViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DrawerViewModel_HiltModules;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel_HiltModules;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.MoviesViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.MoviesViewModel_HiltModules;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SearchViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SearchViewModel_HiltModules;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.ShowsViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.ShowsViewModel_HiltModules;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SubscriberViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SubscriberViewModel_HiltModules;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.ViewMoreScreenViewModel;
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.ViewMoreScreenViewModel_HiltModules;
import np.com.geniussystems.android.stb.networkcall.data.network.RequestInterceptor;
import np.com.geniussystems.android.stb.networkcall.data.network.StbLauncherConfig;
import np.com.geniussystems.android.stb.networkcall.data.repository.DramaTvShowsRepositoryImpl;
import np.com.geniussystems.android.stb.networkcall.data.source.banner.BannerAdsDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.banner.FeaturedBannerDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.btbn.BtbnDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.syvobex.SyvoBexDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.config.PaymentConfigDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.drama.DramaTvShowsDataSourceImpl;
import np.com.geniussystems.android.stb.networkcall.data.source.drm.DrmTokenDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.film_strip.FilmStripDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint.FingerPrintDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.like_dislike.LikeDislikeDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.media_info.MediaInfoDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.movies.MoviesDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.offer.OfferDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.package_buy.PackageBuyDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.package_coupon_info.PackageCouponInfoSource;
import np.com.geniussystems.android.stb.networkcall.data.source.package_list.PackageListDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.search.SearchDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.shows.ShowsDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.splash.SplashDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.subscriber.SubscriberDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.view_more.ViewMoreDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.wallet.KhaltiConfigDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.wallet.WalletDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.watermark.WatermarkDataSource;
import np.com.geniussystems.android.stb.networkcall.data.source.wishlist.WishlistDataSource;
import np.com.geniussystems.android.stb.networkcall.di.btbn.BtbnModule_ProvideBtbnDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.btbn.BtbnModule_ProvideBtbnRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.btbn.BtbnModule_ProvideBtnUsecaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.BannerAdsModule_ProvideBannerAdsDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.BannerAdsModule_ProvideBannerAdsRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.BannerAdsModule_ProvideBannerAdsUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideSyvoBexCategoryUsecaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideSyvoBexContinueWatchingUsecaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideSyvoBexDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideSyvoBexRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideSyvoBexUsecaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideDrmServiceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideDynamicSyvoBexApiServiceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideKeyProviderFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideOkHttpClientFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideProviderServiceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideRequestInterceptorFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideStbConfigFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule_ProvideUpdateBaseUrlFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.DrmTokenModule_ProvideDrmTokenRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.DrmTokenModule_ProvideDrmTokenUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.DrmTokenModule_ProviderDrmTokenDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FeaturedBannerModule_ProvideFeaturedBannerDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FeaturedBannerModule_ProvideFeaturedBannerUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FeaturedBannerModule_ProviderFeaturedBannerRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FilmStripModule_ProvideFilmStripDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FilmStripModule_ProvideFilmStripUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FilmStripModule_ProviderFilmStripRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FingerPrintModule_ProvideFingerPrintDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.FingerPrintModule_ProvideFingerPrintUsecaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.LikeDislikeModule_ProvideLikeDislikeDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.LikeDislikeModule_ProvideLikeDislikeRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.LikeDislikeModule_ProvideLikeDislikeUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.MediaInfoModule_ProvideMediaInfoDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.MediaInfoModule_ProvideMediaInfoRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.MediaInfoModule_ProvideMediaInfoUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.MoviesModule_ProvideMoviesDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.MoviesModule_ProvideMoviesUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.MoviesModule_ProviderMoviesRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.OfferModule_ProvideOfferDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.OfferModule_ProvideOfferRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.OfferModule_ProvideOfferUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageBuyModule_ProvidePackageBuyDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageBuyModule_ProvidePackageBuyRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageBuyModule_ProvidePackageBuyUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageCouponInfoModule_ProvidePackageCouponInfoDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageCouponInfoModule_ProvidePackageCouponInfoRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageListModule_ProvidePackageListDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.PackageListModule_ProvidePackageListRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SearchModule_ProvideSearchShowcaseDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SearchModule_ProvideSearchUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SearchModule_ProviderSearchShowcaseRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.ShowsModule_ProvideShowsDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.ShowsModule_ProvideShowsUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.ShowsModule_ProviderShowsRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SplashModule_ProvideSplashDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SplashModule_ProvideSplashRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SplashModule_ProvideSplashUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SubscriberDetailModule_ProvideFingerSubscriberRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SubscriberDetailModule_ProvideSubscriberDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SubscriberDetailModule_ProvideSubscriberUsecaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SubscriberDetailModule_ProviderSubscriberRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.ViewMoreModule_ProvideViewMoreDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.ViewMoreModule_ProvideViewMoreUsecaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.ViewMoreModule_ProviderViewMoreRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WalletInfoModule_ProvideKhaltiConfigDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WalletInfoModule_ProvideKhaltiConfigRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WalletInfoModule_ProvidePaymentConfigDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WalletInfoModule_ProvidePaymentConfigRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WalletInfoModule_ProvideWalletInfoDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WalletInfoModule_ProviderWalletInfoRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WatermarkModule_ProvideWatermarkDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WatermarkModule_ProvideWatermarkUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WatermarkModule_ProviderWatermarkShowcaseRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WishlistModule_ProvideWishlistDataSourceFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WishlistModule_ProvideWishlistRepositoryFactory;
import np.com.geniussystems.android.stb.networkcall.di.syvobex.WishlistModule_ProvideWishlistUseCaseFactory;
import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.BannerAdsRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.FeaturedBannerRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.btbn.BtbnRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.drm.DrmRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.film_strip.FilmStripRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.fingerPrint.FingerPrintRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.khalti_config.KhaltiConfigRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.like_dislike.LikeDislikeRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.media_info.MediaInfoRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.movies.MoviesRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.offer.OfferRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_buy.PackageBuyRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_coupon_info.PackageCouponInfoRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_list.PackageListRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.payment_config.PaymentConfigRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.search.SearchRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.shows.ShowsRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.splash.SplashRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.subscriber.SubscriberRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.view_more.ViewMoreRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.wallet.WalletInfoRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.watermark.WatermarkRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.wishlist.WishlistRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.BannerAdsUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBaseUrlUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBtbnUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoriesUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoryDetailUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexContentTrailerUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexContinueWatchingUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetDrmTokenUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFeaturedBannerUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFilmStripUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFingerPrintUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetKhaltiConfigUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetLikeDislikeUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetMediaInfoUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetMoviesDataUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetOfferUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageBuyUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageCouponInfoUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageHistoryUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageListUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPaymentConfigUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSearchShowcaseUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetShowsDataUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSplashUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberDetailUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberFullDetailUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberInfoUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetTvShowDetailUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetTvShowsGenresUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetViewMoreUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWalletInfoUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWatermarkUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWishlistUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;
import np.com.geniussystems.android.stb.networkcall.service.ConfigService;
import np.com.geniussystems.android.stb.networkcall.service.DrmService;
import np.com.geniussystems.stb.account.MainActivity;
import np.com.geniussystems.stb.account.core.AppModule_ProvideAppDataSourceFactory;
import np.com.geniussystems.stb.account.core.AppModule_ProvideAppRepositoryFactory;
import np.com.geniussystems.stb.account.core.AppModule_ProvideAppUseCaseFactory;
import np.com.geniussystems.stb.account.core.AppModule_ProvideRemotePreferencesFactory;
import np.com.geniussystems.stb.account.ui.AppViewModel;
import np.com.geniussystems.stb.account.ui.AppViewModel_HiltModules;
import np.com.geniussystems.stb.account.ui.packagebuy.PackageBuyViewModel_HiltModules;
import np.com.geniussystems.stb.account.ui.screen.error.ErrorViewModel;
import np.com.geniussystems.stb.account.ui.screen.error.ErrorViewModel_HiltModules;
import np.com.geniussystems.stb.account.ui.screen.my_stb.view_model.MySTBScreenViewModel;
import np.com.geniussystems.stb.account.ui.screen.my_stb.view_model.MySTBScreenViewModel_HiltModules;
import np.com.geniussystems.stb.account.ui.screen.personal_information.InfoViewModel;
import np.com.geniussystems.stb.account.ui.screen.personal_information.InfoViewModel_HiltModules;
import np.com.geniussystems.stb.account.ui.screen.purchase_history.PurchaseHistoryViewModel;
import np.com.geniussystems.stb.account.ui.screen.purchase_history.PurchaseHistoryViewModel_HiltModules;
import np.com.geniussystems.stb.account.ui.screen.stb_packages.viewmodel.PackagesViewModel;
import np.com.geniussystems.stb.account.ui.screen.stb_packages.viewmodel.PackagesViewModel_HiltModules;

import okhttp3.OkHttpClient;

/**
 * Holds no state. The private constructor blocks instances, so builder() is the only way in, and
 * each graph lives entirely inside the SingletonCImpl that its builder returns.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMainApp_HiltComponents_SingletonC {
  private DaggerMainApp_HiltComponents_SingletonC() {
  }

  // Every call returns a new Builder with nothing cached. Two builders therefore produce two
  // independent graphs, each with its own copy of every scoped object, such as the database and
  // the HTTP client.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called, and build() refuses to run while it
     * is null. Every binding that needs a Context reads it from this module, so nothing can be
     * built without it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at once on a null argument, so the error shows at
      // the call site instead of inside build(). A second call replaces the module set earlier.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public MainApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called, so a graph can never exist without its source of the application Context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // SingletonCImpl's constructor runs initialize() before returning, so all 34 scoped
      // providers are in place before the caller can ask for anything. None of them has built an
      // object yet at this point.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Made by SingletonCImpl.retainedComponentBuilder(). It ties the one retained component it
  // builds to the singleton passed in, so retained components from the same graph share all of its
  // scoped objects.
  private static final class ActivityRetainedCBuilder implements MainApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Required by build(), yet ActivityRetainedCImpl only passes it on to initialize(), which
     * builds nothing from it. No binding in the retained component reads the holder.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null at once with NullPointerException, so an absent holder fails here rather than
      // as a builder requirement error in build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MainApp_HiltComponents.ActivityRetainedC build() {
      // Fails with IllegalStateException if savedStateHandleHolder() was skipped. The check runs
      // before construction, so a half-set-up retained component is never returned.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Made by ActivityRetainedCImpl.activityComponentBuilder(). Every activity component it builds
  // shares that retained component and, through it, the same retained lifecycle object.
  private static final class ActivityCBuilder implements MainApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // The activity must be supplied for build() to succeed, but ActivityCImpl's constructor
      // drops it, because no binding in the activity component is derived from the activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Made by ActivityCImpl.fragmentComponentBuilder(). It copies all three parent references so the
  // fragment component can forward view model factory requests to its host activity's component.
  private static final class FragmentCBuilder implements MainApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected at once. Like the activity above, the fragment is required but
      // FragmentCImpl does not keep it.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MainApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Made by FragmentCImpl.viewWithFragmentComponentBuilder() for views inside a fragment. It
  // carries four parent references, one more than ViewCBuilder, because the view sits below a
  // fragment as well as an activity.
  private static final class ViewWithFragmentCBuilder implements MainApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApp_HiltComponents.ViewWithFragmentC build() {
      // Fails with IllegalStateException if view() was never called. The view is then passed on,
      // but ViewWithFragmentCImpl does not store it.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Made by ActivityCImpl.viewComponentBuilder() for views attached straight to an activity.
  // Unlike ViewWithFragmentCBuilder, it holds no fragment component.
  private static final class ViewCBuilder implements MainApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Made by ActivityCImpl each time a view model is created. It needs both a SavedStateHandle and
  // a ViewModelLifecycle, which may be set in either order before build().
  private static final class ViewModelCBuilder implements MainApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MainApp_HiltComponents.ViewModelC build() {
      // The handle is checked first, so when both inputs are missing the error names
      // SavedStateHandle. Both must be present even though no view model built in ViewModelCImpl
      // takes either of them.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Made by SingletonCImpl.serviceComponentBuilder(). Services get only the singleton parent, so
  // activity, fragment and view model objects are out of their reach.
  private static final class ServiceCBuilder implements MainApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MainApp_HiltComponents.ServiceC build() {
      // Fails with IllegalStateException if service() was skipped. The service is passed to
      // ServiceCImpl, which keeps only the singleton reference.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Offers no bindings or entry points of its own and only holds its parents. An injected view
  // inside a fragment therefore sees nothing beyond what its ancestors expose.
  private static final class ViewWithFragmentCImpl extends MainApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Has no bindings of its own. It serves view model factories and nested view components for one
  // fragment, and both work by reaching the activity component above it.
  private static final class FragmentCImpl extends MainApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragments reuse the host activity's factory. A fragment can therefore obtain exactly the 18
     * view models listed in the activity's key map, each built through a fresh ViewModelCBuilder
     * on the activity side.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as the fourth parent, so a view component built for a view inside this
      // fragment stays linked to this fragment, its activity, the retained component and the
      // singleton.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // A bare component for views attached straight to an activity. It holds parent references only
  // and exposes no bindings.
  private static final class ViewCImpl extends MainApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // One per activity instance. It injects nothing into the activity itself and exists to supply
  // the view model factory and the builders for fragment and view components.
  private static final class ActivityCImpl extends MainApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body: this component writes no fields into SyvoBexActivity, so the method only fulfils
     * the component interface. Injecting a new field into that activity would need code here.
     */
    @Override
    public void injectSyvoBexActivity(SyvoBexActivity activity) {
    }

    /**
     * Also empty for MainActivity. The two activities get their view models through the factory
     * below, not through injected fields.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    /**
     * Each call wraps the current key map and a fresh ViewModelCBuilder in a new factory. When a
     * listed view model is requested, the factory builds a ViewModelCImpl from that view model's
     * SavedStateHandle and lifecycle, then takes the matching provider from getHiltViewModelMap().
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists the 18 view model classes this graph can build. LazyClassKeyMap keeps the keys as
     * class-name strings and matches them on lookup, so no view model class is loaded just to
     * build the map. ImmutableMap's build() throws on a repeated key, which is why the two
     * PackageBuyViewModel entries must use distinct package-qualified names. Adding a view model
     * means changing this map, getHiltViewModelMap(), a provider field, initialize() and a switch
     * case together.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(18).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_AppViewModel, AppViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SyvoBexViewModel, SyvoBexViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DetailScreenViewModel, DetailScreenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DramaHomeViewModel, DramaHomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DrawerViewModel, DrawerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_screen_error_ErrorViewModel, ErrorViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_screen_personal_information_InfoViewModel, InfoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_MoviesViewModel, MoviesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_screen_my_stb_view_model_MySTBScreenViewModel, MySTBScreenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_PackageBuyViewModel, np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_packagebuy_PackageBuyViewModel, PackageBuyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_screen_stb_packages_viewmodel_PackagesViewModel, PackagesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_screen_purchase_history_PurchaseHistoryViewModel, PurchaseHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SearchViewModel, SearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ShowsViewModel, ShowsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SubscriberViewModel, SubscriberViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ViewMoreScreenViewModel, ViewMoreScreenViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder per call. Each one produces a separate ViewModelCImpl, so no view
      // model state is shared through this component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes itself as the activity parent, so each fragment component forwards to this
      // activity's factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Holds the class names used as map keys in getViewModelKeys(). The annotation marks these
     * strings as class names, so a code shrinker can rewrite them when it renames the classes.
     * Each string must match its class exactly, or the lookup misses and the view model cannot be
     * created through Hilt.
     */
    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SubscriberViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SubscriberViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ShowsViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.ShowsViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SyvoBexViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel";

      static String np_com_geniussystems_stb_account_ui_AppViewModel = "np.com.geniussystems.stb.account.ui.AppViewModel";

      static String np_com_geniussystems_stb_account_ui_screen_purchase_history_PurchaseHistoryViewModel = "np.com.geniussystems.stb.account.ui.screen.purchase_history.PurchaseHistoryViewModel";

      static String np_com_geniussystems_stb_account_ui_screen_stb_packages_viewmodel_PackagesViewModel = "np.com.geniussystems.stb.account.ui.screen.stb_packages.viewmodel.PackagesViewModel";

      /**
       * This name and the one for the account packagebuy class refer to two different classes that
       * share a simple name. Keep both entries when renaming either one.
       */
      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_PackageBuyViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ViewMoreScreenViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.ViewMoreScreenViewModel";

      static String np_com_geniussystems_stb_account_ui_screen_error_ErrorViewModel = "np.com.geniussystems.stb.account.ui.screen.error.ErrorViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DramaHomeViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DramaHomeViewModel";

      static String np_com_geniussystems_stb_account_ui_screen_my_stb_view_model_MySTBScreenViewModel = "np.com.geniussystems.stb.account.ui.screen.my_stb.view_model.MySTBScreenViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SearchViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SearchViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DetailScreenViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DrawerViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DrawerViewModel";

      static String np_com_geniussystems_stb_account_ui_packagebuy_PackageBuyViewModel = "np.com.geniussystems.stb.account.ui.packagebuy.PackageBuyViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_MoviesViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.MoviesViewModel";

      static String np_com_geniussystems_stb_account_ui_screen_personal_information_InfoViewModel = "np.com.geniussystems.stb.account.ui.screen.personal_information.InfoViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_HomeViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel";

      @KeepFieldType
      SubscriberViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SubscriberViewModel2;

      @KeepFieldType
      ShowsViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ShowsViewModel2;

      @KeepFieldType
      SyvoBexViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SyvoBexViewModel2;

      @KeepFieldType
      AppViewModel np_com_geniussystems_stb_account_ui_AppViewModel2;

      @KeepFieldType
      PurchaseHistoryViewModel np_com_geniussystems_stb_account_ui_screen_purchase_history_PurchaseHistoryViewModel2;

      @KeepFieldType
      PackagesViewModel np_com_geniussystems_stb_account_ui_screen_stb_packages_viewmodel_PackagesViewModel2;

      @KeepFieldType
      PackageBuyViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_PackageBuyViewModel2;

      @KeepFieldType
      ViewMoreScreenViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ViewMoreScreenViewModel2;

      @KeepFieldType
      ErrorViewModel np_com_geniussystems_stb_account_ui_screen_error_ErrorViewModel2;

      @KeepFieldType
      DramaHomeViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DramaHomeViewModel2;

      @KeepFieldType
      MySTBScreenViewModel np_com_geniussystems_stb_account_ui_screen_my_stb_view_model_MySTBScreenViewModel2;

      @KeepFieldType
      SearchViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SearchViewModel2;

      @KeepFieldType
      DetailScreenViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DetailScreenViewModel2;

      @KeepFieldType
      DrawerViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DrawerViewModel2;

      /**
       * Written fully qualified because the simple name PackageBuyViewModel already refers to the
       * imported class from the ui.screens.viewmodel package.
       */
      @KeepFieldType
      np.com.geniussystems.stb.account.ui.packagebuy.PackageBuyViewModel np_com_geniussystems_stb_account_ui_packagebuy_PackageBuyViewModel2;

      @KeepFieldType
      MoviesViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_MoviesViewModel2;

      @KeepFieldType
      InfoViewModel np_com_geniussystems_stb_account_ui_screen_personal_information_InfoViewModel2;

      @KeepFieldType
      HomeViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_HomeViewModel2;
    }
  }

  // One instance per view model creation. It owns 18 unscoped providers, and its helper methods
  // assemble use cases that only the view models built here receive.
  private static final class ViewModelCImpl extends MainApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Assigned in initialize(). Each field wraps a SwitchingProvider with a fixed id and none is
     * wrapped in DoubleCheck, so every get() constructs a new view model. Keeping one instance per
     * screen is left to the ViewModelStore.
     */
    private Provider<AppViewModel> appViewModelProvider;

    private Provider<SyvoBexViewModel> syvoBexViewModelProvider;

    private Provider<DetailScreenViewModel> detailScreenViewModelProvider;

    private Provider<DramaHomeViewModel> dramaHomeViewModelProvider;

    private Provider<DrawerViewModel> drawerViewModelProvider;

    private Provider<ErrorViewModel> errorViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<InfoViewModel> infoViewModelProvider;

    private Provider<MoviesViewModel> moviesViewModelProvider;

    private Provider<MySTBScreenViewModel> mySTBScreenViewModelProvider;

    private Provider<PackageBuyViewModel> packageBuyViewModelProvider;

    /**
     * The suffix 2 marks the account package's PackageBuyViewModel, id 11, as distinct from the
     * ui.screens one above, id 10.
     */
    private Provider<np.com.geniussystems.stb.account.ui.packagebuy.PackageBuyViewModel> packageBuyViewModelProvider2;

    private Provider<PackagesViewModel> packagesViewModelProvider;

    private Provider<PurchaseHistoryViewModel> purchaseHistoryViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<ShowsViewModel> showsViewModelProvider;

    private Provider<SubscriberViewModel> subscriberViewModelProvider;

    private Provider<ViewMoreScreenViewModel> viewMoreScreenViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Both parameters reach initialize() but are not stored, because no view model in the switch
      // below takes a SavedStateHandle or a ViewModelLifecycle.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Like the other helpers here, it builds a new use case on every call. The use case sits over
     * a new repository and data source chain from the singleton plus a new KeyProvider. Only the
     * ApiService underneath and the two services inside KeyProvider are shared objects.
     */
    private GetWalletInfoUseCase getWalletInfoUseCase() {
      return new GetWalletInfoUseCase(singletonCImpl.walletInfoRepository(), singletonCImpl.keyProvider());
    }

    private GetSubscriberFullDetailUseCase getSubscriberFullDetailUseCase() {
      return new GetSubscriberFullDetailUseCase(singletonCImpl.subscriberRepository(), singletonCImpl.keyProvider());
    }

    /**
     * getPackageHistoryUseCase below calls packageListRepository() separately, so the list and
     * history use cases given to AppViewModel run over two distinct repository objects.
     */
    private GetPackageListUseCase getPackageListUseCase() {
      return new GetPackageListUseCase(singletonCImpl.packageListRepository(), singletonCImpl.keyProvider());
    }

    private GetPackageHistoryUseCase getPackageHistoryUseCase() {
      return new GetPackageHistoryUseCase(singletonCImpl.packageListRepository(), singletonCImpl.keyProvider());
    }

    /**
     * One of the few use cases built without a KeyProvider. It takes only the payment config
     * repository, which AppViewModel alone receives through this helper.
     */
    private GetPaymentConfigUseCase getPaymentConfigUseCase() {
      return new GetPaymentConfigUseCase(singletonCImpl.paymentConfigRepository());
    }

    private GetSubscriberInfoUseCase getSubscriberInfoUseCase() {
      return new GetSubscriberInfoUseCase(singletonCImpl.subscriberRepository(), singletonCImpl.keyProvider());
    }

    /**
     * Also built without a KeyProvider. Both PackageBuyViewModel cases call this, and each gets
     * its own repository and data source.
     */
    private GetKhaltiConfigUseCase getKhaltiConfigUseCase() {
      return new GetKhaltiConfigUseCase(singletonCImpl.khaltiConfigRepository());
    }

    private GetSyvoBexContentTrailerUseCase getSyvoBexContentTrailerUseCase() {
      return new GetSyvoBexContentTrailerUseCase(singletonCImpl.syvoBexRepository(), singletonCImpl.keyProvider());
    }

    /**
     * Unlike the other helpers, this reads a scoped provider. The detail and genres use cases
     * therefore share one DramaTvShowsRepositoryImpl across every view model in the graph.
     */
    private GetTvShowDetailUseCase getTvShowDetailUseCase() {
      return new GetTvShowDetailUseCase(singletonCImpl.dramaTvShowsRepositoryImplProvider.get(), singletonCImpl.keyProvider());
    }

    private GetTvShowsGenresUseCase getTvShowsGenresUseCase() {
      return new GetTvShowsGenresUseCase(singletonCImpl.dramaTvShowsRepositoryImplProvider.get(), singletonCImpl.keyProvider());
    }

    /**
     * Used only by the account PackageBuyViewModel (case 11). The ui.screens one (case 10) takes
     * the package list use case instead.
     */
    private GetPackageCouponInfoUseCase getPackageCouponInfoUseCase() {
      return new GetPackageCouponInfoUseCase(singletonCImpl.packageCouponInfoRepository(), singletonCImpl.keyProvider());
    }

    /**
     * Sets every provider field with ids 0 to 17, matching the switch cases in
     * SwitchingProvider.get(). A provider given the wrong id would hand out a different view model
     * class, and the unchecked cast would only fail later, where the value is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.appViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.syvoBexViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.detailScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.dramaHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.drawerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.errorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.infoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.moviesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.mySTBScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.packageBuyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      // Id 11 builds the account package's PackageBuyViewModel. Id 10 above builds the other class
      // with the same simple name.
      this.packageBuyViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.packagesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.purchaseHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.showsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.subscriberViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.viewMoreScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
    }

    /**
     * Always empty: no view model here is created through assisted injection, so the factory never
     * needs a creation callback.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Maps each class name to its provider, and the factory calls get() on the provider for the
     * requested class. The raw Provider casts widen Provider<AppViewModel> and the rest to
     * Provider<ViewModel>, which generics would otherwise reject. The key set must equal the one
     * in ActivityCImpl.getViewModelKeys(), or a view model listed there would find no provider
     * here.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(18).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_AppViewModel, ((Provider) appViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SyvoBexViewModel, ((Provider) syvoBexViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DetailScreenViewModel, ((Provider) detailScreenViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DramaHomeViewModel, ((Provider) dramaHomeViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DrawerViewModel, ((Provider) drawerViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_screen_error_ErrorViewModel, ((Provider) errorViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_screen_personal_information_InfoViewModel, ((Provider) infoViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_MoviesViewModel, ((Provider) moviesViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_screen_my_stb_view_model_MySTBScreenViewModel, ((Provider) mySTBScreenViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_PackageBuyViewModel, ((Provider) packageBuyViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_packagebuy_PackageBuyViewModel, ((Provider) packageBuyViewModelProvider2)).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_screen_stb_packages_viewmodel_PackagesViewModel, ((Provider) packagesViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_stb_account_ui_screen_purchase_history_PurchaseHistoryViewModel, ((Provider) purchaseHistoryViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SearchViewModel, ((Provider) searchViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ShowsViewModel, ((Provider) showsViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SubscriberViewModel, ((Provider) subscriberViewModelProvider)).put(LazyClassKeyProvider.np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ViewMoreScreenViewModel, ((Provider) viewMoreScreenViewModelProvider)).build());
    }

    /**
     * The same class-name table as the one in ActivityCImpl, kept as a separate nested class so
     * each component resolves its own keys. Both tables must change together.
     */
    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SubscriberViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SubscriberViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ShowsViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.ShowsViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SyvoBexViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel";

      static String np_com_geniussystems_stb_account_ui_AppViewModel = "np.com.geniussystems.stb.account.ui.AppViewModel";

      static String np_com_geniussystems_stb_account_ui_screen_purchase_history_PurchaseHistoryViewModel = "np.com.geniussystems.stb.account.ui.screen.purchase_history.PurchaseHistoryViewModel";

      static String np_com_geniussystems_stb_account_ui_screen_stb_packages_viewmodel_PackagesViewModel = "np.com.geniussystems.stb.account.ui.screen.stb_packages.viewmodel.PackagesViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_PackageBuyViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ViewMoreScreenViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.ViewMoreScreenViewModel";

      static String np_com_geniussystems_stb_account_ui_screen_error_ErrorViewModel = "np.com.geniussystems.stb.account.ui.screen.error.ErrorViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DramaHomeViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DramaHomeViewModel";

      static String np_com_geniussystems_stb_account_ui_screen_my_stb_view_model_MySTBScreenViewModel = "np.com.geniussystems.stb.account.ui.screen.my_stb.view_model.MySTBScreenViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SearchViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SearchViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DetailScreenViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DrawerViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DrawerViewModel";

      static String np_com_geniussystems_stb_account_ui_packagebuy_PackageBuyViewModel = "np.com.geniussystems.stb.account.ui.packagebuy.PackageBuyViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_MoviesViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.MoviesViewModel";

      static String np_com_geniussystems_stb_account_ui_screen_personal_information_InfoViewModel = "np.com.geniussystems.stb.account.ui.screen.personal_information.InfoViewModel";

      static String np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_HomeViewModel = "np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel";

      @KeepFieldType
      SubscriberViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SubscriberViewModel2;

      @KeepFieldType
      ShowsViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ShowsViewModel2;

      @KeepFieldType
      SyvoBexViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SyvoBexViewModel2;

      @KeepFieldType
      AppViewModel np_com_geniussystems_stb_account_ui_AppViewModel2;

      @KeepFieldType
      PurchaseHistoryViewModel np_com_geniussystems_stb_account_ui_screen_purchase_history_PurchaseHistoryViewModel2;

      @KeepFieldType
      PackagesViewModel np_com_geniussystems_stb_account_ui_screen_stb_packages_viewmodel_PackagesViewModel2;

      @KeepFieldType
      PackageBuyViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_PackageBuyViewModel2;

      @KeepFieldType
      ViewMoreScreenViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_ViewMoreScreenViewModel2;

      @KeepFieldType
      ErrorViewModel np_com_geniussystems_stb_account_ui_screen_error_ErrorViewModel2;

      @KeepFieldType
      DramaHomeViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DramaHomeViewModel2;

      @KeepFieldType
      MySTBScreenViewModel np_com_geniussystems_stb_account_ui_screen_my_stb_view_model_MySTBScreenViewModel2;

      @KeepFieldType
      SearchViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_SearchViewModel2;

      @KeepFieldType
      DetailScreenViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DetailScreenViewModel2;

      @KeepFieldType
      DrawerViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_DrawerViewModel2;

      @KeepFieldType
      np.com.geniussystems.stb.account.ui.packagebuy.PackageBuyViewModel np_com_geniussystems_stb_account_ui_packagebuy_PackageBuyViewModel2;

      @KeepFieldType
      MoviesViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_MoviesViewModel2;

      @KeepFieldType
      InfoViewModel np_com_geniussystems_stb_account_ui_screen_personal_information_InfoViewModel2;

      @KeepFieldType
      HomeViewModel np_com_geniussystems_android_stb_nettvprime_ui_screens_viewmodel_HomeViewModel2;
    }

    /**
     * One class serves all 18 view models. The id chosen at construction decides which constructor
     * runs in get(), and the parent references let each case reach singleton providers and this
     * component's helper methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed for the provider's life. Valid values run from 0 to 17.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each get() runs one case and constructs a new object. The case comments name the class
        // built.
        switch (id) {
          // AppViewModel takes the account stack's scoped AppUseCase, which it shares with the
          // account PackageBuyViewModel (case 11), plus use cases built fresh for this instance.
          // Its Btbn and subscriber use cases reach the ApiService, so the first AppViewModel
          // built may trigger creation of the HTTP client and interceptor.
          case 0: // AppViewModel
          return (T) new AppViewModel(singletonCImpl.provideAppUseCaseProvider.get(), singletonCImpl.getBtbnUseCase(), viewModelCImpl.getSubscriberFullDetailUseCase(), singletonCImpl.getBaseUrlUseCase(), singletonCImpl.provideProviderServiceProvider.get(), viewModelCImpl.getPackageListUseCase(), viewModelCImpl.getPackageHistoryUseCase(), viewModelCImpl.getPaymentConfigUseCase());

          // provideAppUseCaseProvider2 yields the scoped SessionProvider, not the AppUseCase given
          // to AppViewModel, though both were built over the same token repository (id 7).
          case 1: // SyvoBexViewModel
          // Takes 25 arguments. Thirteen of its use cases call keyProvider(), so building one
          // SyvoBexViewModel creates 13 separate KeyProvider objects. All of them share one
          // ConfigService and one DrmService. provideStbConfigProvider2 here supplies a
          // StbLauncherConfig, not the StbConfig injected into MainApp.
          return (T) new SyvoBexViewModel(singletonCImpl.provideAppUseCaseProvider2.get(), singletonCImpl.getBtbnUseCase(), singletonCImpl.getFingerPrintUseCase(), singletonCImpl.getSyvoBexCategoriesUseCase(), singletonCImpl.getSyvoBexContinueWatchingUseCase(), viewModelCImpl.getSyvoBexContentTrailerUseCase(), singletonCImpl.getBaseUrlUseCase(), singletonCImpl.getSubscriberDetailUseCase(), viewModelCImpl.getSubscriberInfoUseCase(), singletonCImpl.getSearchShowcaseUseCase(), singletonCImpl.getFeaturedBannerUseCase(), singletonCImpl.provideProviderServiceProvider.get(), singletonCImpl.provideDrmServiceProvider.get(), singletonCImpl.getDrmTokenUseCase(), singletonCImpl.getMediaInfoUseCase(), singletonCImpl.getWatermarkUseCase(), singletonCImpl.watchHistoryUseCaseProvider.get(), singletonCImpl.getFilmStripUseCase(), singletonCImpl.provideStbConfigProvider2.get(), singletonCImpl.getWishlistUseCase(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideChannelManagerProvider.get(), singletonCImpl.bannerAdsUseCase(), singletonCImpl.getSplashUseCase());

          // DetailScreenViewModel gets a category use case and a like/dislike use case built
          // fresh, and a TV show detail use case backed by the scoped DramaTvShowsRepositoryImpl.
          case 2: // DetailScreenViewModel
          return (T) new DetailScreenViewModel(singletonCImpl.getSyvoBexCategoryDetailUseCase(), viewModelCImpl.getTvShowDetailUseCase(), singletonCImpl.watchHistoryUseCaseProvider.get(), singletonCImpl.getLikeDislikeUseCase());

          // The genres use case reaches the scoped drama repository. That repository's first get()
          // creates DramaTvShowsDataSourceImpl, and with it the ApiService if no earlier request
          // has done so.
          case 3: // DramaHomeViewModel
          return (T) new DramaHomeViewModel(viewModelCImpl.getTvShowsGenresUseCase(), singletonCImpl.getBaseUrlUseCase());

          // Every DrawerViewModel receives the same DrawerItemsProvider, because case 31 behind it
          // is scoped and takes no inputs.
          case 4: // DrawerViewModel
          return (T) new DrawerViewModel(singletonCImpl.provideDrawerRepositoryProvider.get());

          // Cases 5, 6, 7, 9, 12, 13 and 16 call no-argument constructors, so those view models
          // draw nothing from this graph. Each get() still returns a new instance.
          case 5: // ErrorViewModel
          return (T) new ErrorViewModel();

          case 6: // HomeViewModel
          return (T) new HomeViewModel();

          case 7: // InfoViewModel
          return (T) new InfoViewModel();

          // MoviesViewModel gets a movies use case built fresh, with its own repository, data
          // source and KeyProvider.
          case 8: // MoviesViewModel
          return (T) new MoviesViewModel(singletonCImpl.getMoviesDataUseCase());

          case 9: // MySTBScreenViewModel
          return (T) new MySTBScreenViewModel();

          // The ui.screens PackageBuyViewModel takes the scoped SessionProvider, while its sibling
          // in case 11 takes the account AppUseCase. Both build their wallet, config, buy and
          // offer use cases fresh for each instance.
          case 10: // PackageBuyViewModel
          return (T) new PackageBuyViewModel(viewModelCImpl.getPackageListUseCase(), viewModelCImpl.getWalletInfoUseCase(), viewModelCImpl.getKhaltiConfigUseCase(), singletonCImpl.getPackageBuyUseCase(), singletonCImpl.getOfferUseCase(), singletonCImpl.provideAppUseCaseProvider2.get());

          // Fully qualified because this class shares its simple name with the one in case 10.
          // Compared with that one, it drops the package list use case and adds the coupon info
          // one.
          case 11: // PackageBuyViewModel
          return (T) new np.com.geniussystems.stb.account.ui.packagebuy.PackageBuyViewModel(viewModelCImpl.getWalletInfoUseCase(), viewModelCImpl.getKhaltiConfigUseCase(), singletonCImpl.getPackageBuyUseCase(), singletonCImpl.getOfferUseCase(), viewModelCImpl.getPackageCouponInfoUseCase(), singletonCImpl.provideAppUseCaseProvider.get());

          case 12: // PackagesViewModel
          return (T) new PackagesViewModel();

          case 13: // PurchaseHistoryViewModel
          return (T) new PurchaseHistoryViewModel();

          // SearchViewModel receives the scoped StatsListener and SearchHistoryRepository, so its
          // history repository and the DataStore under it are the single instances of cases 32 and
          // 33. The search use case is built fresh.
          case 14: // SearchViewModel
          return (T) new SearchViewModel(singletonCImpl.getSearchShowcaseUseCase(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideSearchHistoryRepositoryProvider.get());

          case 15: // ShowsViewModel
          return (T) new ShowsViewModel(singletonCImpl.getShowsDataUseCase());

          case 16: // SubscriberViewModel
          return (T) new SubscriberViewModel();

          // ViewMoreScreenViewModel, like ShowsViewModel above, gets a fresh use case chain with
          // its own KeyProvider.
          case 17: // ViewMoreScreenViewModel
          return (T) new ViewMoreScreenViewModel(singletonCImpl.getViewMoreUseCase());

          // Reached only for an id outside 0 to 17. initialize() never passes one, so a new view
          // model needs its case and its id added together.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // One per retained activity scope. Activity components built from it share its singleton
  // reference and its one ActivityRetainedLifecycle, and view model components are linked to it
  // too.
  private static final class ActivityRetainedCImpl extends MainApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Scoped with DoubleCheck in initialize(), so getActivityRetainedLifecycle() returns the same
     * object for the life of this component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The holder passes into initialize(), but no binding uses it. initialize() sets only the
      // lifecycle provider.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck runs the factory once under a lock. Later get() calls, including those from
      // other threads, return the stored lifecycle.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder per activity instance. Each activity component built from it points
      // back to this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Serves only id 0, the retained lifecycle. Any other id reaches the AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // The lifecycle factory takes no arguments, so scoping comes entirely from the
          // DoubleCheck wrapper in initialize().
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Has no bindings and drops the service it was built for. Through it, a service can reach only
  // the singleton.
  private static final class ServiceCImpl extends MainApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // The root of the graph. It holds the application context module and 34 scoped providers, ids 0
  // to 33, plus unscoped helper methods that build data source, repository and use case chains on
  // each call. The constructor fills every provider field before anything can call get().
  private static final class SingletonCImpl extends MainApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Id 2. Its only reader here is injectMainApp2.
     */
    private Provider<StbConfig> provideStbConfigProvider;

    /**
     * Two AppConfig types share a simple name. This one, from the core package, is id 0 and feeds
     * the SessionProvider stack. provideAppConfigProvider2, app.config.AppConfig, is id 1 and
     * feeds the account stack.
     */
    private Provider<np.com.geniussystems.android.stb.nettvprime.core.AppConfig> provideAppConfigProvider;

    private Provider<AppConfig> provideAppConfigProvider2;

    /**
     * Id 12, read by the request interceptor and by SyvoBexViewModel.
     */
    private Provider<StbLauncherConfig> provideStbConfigProvider2;

    /**
     * Id 10. Every data source helper below reads it, as do the base URL use case and the drama
     * data source.
     */
    private Provider<ApiService> provideDynamicSyvoBexApiServiceProvider;

    /**
     * Id 11. Its first get() builds the request interceptor, which pulls in the token and user
     * agent chains.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Ids 13 and 14 are the two inputs of every KeyProvider. ConfigService also goes to the
     * interceptor, and directly to AppViewModel and SyvoBexViewModel.
     */
    private Provider<ConfigService> provideProviderServiceProvider;

    private Provider<DrmService> provideDrmServiceProvider;

    /**
     * Ids 7 to 9 form the token chain. It is read by both app use case stacks and by the request
     * interceptor.
     */
    private Provider<SmartTvTokenRepository> provideTokenRepoProvider;

    private Provider<TokenRepositoryImpl> smartTokenRepoImplProvider;

    private Provider<TokenManager> provideTokenManagerProvider;

    /**
     * Ids 15 to 17 form the user agent chain, read by SessionProvider and the request interceptor.
     */
    private Provider<UserAgentRepository> provideUserAgentRepoProvider;

    private Provider<UserAgentRepositoryImpl> userAgentRepositoryImplProvider;

    private Provider<UserAgentManager> provideUserAgentManagerProvider;

    /**
     * Id 6, built with the account AppConfig. provideRemotePreferencesProvider2 (id 21) is a
     * second, separate RemotePreferences built with the core AppConfig, so the two stacks never
     * share one preferences object.
     */
    private Provider<RemotePreferences> provideRemotePreferencesProvider;

    /**
     * Holds a TokenClaimsParser, id 5, built from the account RemotePreferences (id 6).
     */
    private Provider<TokenClaimsParser> provideAppDataSourceProvider;

    private Provider<AppRepository> provideAppRepositoryProvider;

    private Provider<AppUseCase> provideAppUseCaseProvider;

    private Provider<RemotePreferences> provideRemotePreferencesProvider2;

    private Provider<AppDataSource> provideAppDataSourceProvider2;

    /**
     * Ids 19 and 18 are the JwtSource and SessionProvider of the second stack, fed by
     * AppDataSource (id 20) and RemotePreferences (id 21).
     */
    private Provider<JwtSource> provideAppRepositoryProvider2;

    private Provider<SessionProvider> provideAppUseCaseProvider2;

    private Provider<SyvoBexDatabase> provideSyvoBexDatabaseProvider;

    private Provider<WatchHistoryDao> provideWatchHistoryDaoProvider;

    private Provider<WatchHistoryRepository> provideWatchHistoryRepositoryProvider;

    /**
     * Id 22, built over the scoped repository, DAO and database of ids 23 to 25.
     */
    private Provider<WatchHistoryInteractor> watchHistoryUseCaseProvider;

    /**
     * Id 33. SearchHistoryRepository (id 32) is its only reader.
     */
    private Provider<DataStore<Preferences>> providePreferenceDataStoreProvider;

    private Provider<SearchHistoryRepository> provideSearchHistoryRepositoryProvider;

    private Provider<DataStoreManager> provideDataStoreManagerProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    /**
     * Id 27, built over FirebaseAnalytics (id 28). SyvoBexViewModel and SearchViewModel both
     * receive this one object.
     */
    private Provider<StatsListener> provideAnalyticsManagerProvider;

    private Provider<ChannelManager> provideChannelManagerProvider;

    /**
     * Id 30, the only repository held in a scoped field. Its data source is therefore created once
     * per graph.
     */
    private Provider<DramaTvShowsRepositoryImpl> dramaTvShowsRepositoryImplProvider;

    private Provider<DrawerItemsProvider> provideDrawerRepositoryProvider;

    /**
     * Stores the module first, then runs initialize(). No app object is created here, only the
     * providers that will create them on demand.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * The data source, repository and use case methods from here on are unscoped. Each call chains
     * down to a new data source. Only provideDynamicSyvoBexApiServiceProvider at the bottom is
     * shared, and its first get() builds the whole network stack.
     */
    private BannerAdsDataSource bannerAdsDataSource() {
      // bannerAdsRepository() is its only caller, and bannerAdsUseCase() is that method's only
      // caller. Every banner use case therefore owns its own data source and repository.
      return BannerAdsModule_ProvideBannerAdsDataSourceFactory.provideBannerAdsDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private BannerAdsRepository bannerAdsRepository() {
      return BannerAdsModule_ProvideBannerAdsRepositoryFactory.provideBannerAdsRepository(bannerAdsDataSource());
    }

    private FingerPrintDataSource fingerPrintDataSource() {
      // Reached only through fingerPrintRepository(), whose factory comes from the subscriber
      // detail module rather than the fingerprint module. Changes to that module's provider method
      // affect this chain as well.
      return FingerPrintModule_ProvideFingerPrintDataSourceFactory.provideFingerPrintDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private SubscriberDataSource subscriberDataSource() {
      return SubscriberDetailModule_ProvideSubscriberDataSourceFactory.provideSubscriberDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private SubscriberRepository subscriberRepository() {
      // getSubscriberDetailUseCase() and the subscriber info and full detail helpers in
      // ViewModelCImpl all call this. Each gets a separate repository over a separate data source.
      return SubscriberDetailModule_ProviderSubscriberRepositoryFactory.providerSubscriberRepository(subscriberDataSource());
    }

    /**
     * Unscoped: each call wraps the two scoped services, ConfigService (id 13) and DrmService (id
     * 14), in a new KeyProvider. Use cases, the request interceptor and the view model helpers all
     * call this. The number of KeyProvider objects therefore grows with every use case built,
     * while the services stay single.
     */
    private KeyProvider keyProvider() {
      return SyvoBexModule_ProvideKeyProviderFactory.provideKeyProvider(provideProviderServiceProvider.get(), provideDrmServiceProvider.get());
    }

    private FingerPrintRepository fingerPrintRepository() {
      return SubscriberDetailModule_ProvideFingerSubscriberRepositoryFactory.provideFingerSubscriberRepository(fingerPrintDataSource());
    }

    /**
     * Only SyvoBexViewModel calls this. It pairs a fresh fingerprint repository with a fresh
     * KeyProvider.
     */
    private GetFingerPrintUseCase getFingerPrintUseCase() {
      return FingerPrintModule_ProvideFingerPrintUsecaseFactory.provideFingerPrintUsecase(fingerPrintRepository(), keyProvider());
    }

    private WishlistDataSource wishlistDataSource() {
      return WishlistModule_ProvideWishlistDataSourceFactory.provideWishlistDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private WishlistRepository wishlistRepository() {
      return WishlistModule_ProvideWishlistRepositoryFactory.provideWishlistRepository(wishlistDataSource());
    }

    private GetWishlistUseCase getWishlistUseCase() {
      return WishlistModule_ProvideWishlistUseCaseFactory.provideWishlistUseCase(wishlistRepository(), keyProvider());
    }

    private SyvoBexDataSource syvoBexDataSource() {
      return SyvoBexModule_ProvideSyvoBexDataSourceFactory.provideSyvoBexDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    /**
     * Four use case builders call this: categories, continue watching, category detail and the
     * content trailer helper in ViewModelCImpl. Each gets its own repository.
     */
    private SyvoBexRepository syvoBexRepository() {
      return SyvoBexModule_ProvideSyvoBexRepositoryFactory.provideSyvoBexRepository(syvoBexDataSource());
    }

    private GetSyvoBexCategoriesUseCase getSyvoBexCategoriesUseCase() {
      return SyvoBexModule_ProvideSyvoBexUsecaseFactory.provideSyvoBexUsecase(syvoBexRepository(), keyProvider());
    }

    private GetSyvoBexContinueWatchingUseCase getSyvoBexContinueWatchingUseCase() {
      // Built without a KeyProvider, unlike the categories use case above, though both wrap the
      // same kind of repository.
      return SyvoBexModule_ProvideSyvoBexContinueWatchingUsecaseFactory.provideSyvoBexContinueWatchingUsecase(syvoBexRepository());
    }

    private GetSubscriberDetailUseCase getSubscriberDetailUseCase() {
      return SubscriberDetailModule_ProvideSubscriberUsecaseFactory.provideSubscriberUsecase(subscriberRepository(), keyProvider());
    }

    /**
     * Built without a KeyProvider. The Btbn helpers are declared use case first, then repository
     * and data source. That order has no effect, because each method runs only when called.
     * AppViewModel and SyvoBexViewModel each get their own chain.
     */
    private GetBtbnUseCase getBtbnUseCase() {
      return BtbnModule_ProvideBtnUsecaseFactory.provideBtnUsecase(btbnRepository());
    }

    private BtbnRepository btbnRepository() {
      return BtbnModule_ProvideBtbnRepositoryFactory.provideBtbnRepository(btbnDataSource());
    }

    private BtbnDataSource btbnDataSource() {
      return BtbnModule_ProvideBtbnDataSourceFactory.provideBtbnDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private SearchDataSource searchDataSource() {
      return SearchModule_ProvideSearchShowcaseDataSourceFactory.provideSearchShowcaseDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private SearchRepository searchRepository() {
      return SearchModule_ProviderSearchShowcaseRepositoryFactory.providerSearchShowcaseRepository(searchDataSource());
    }

    /**
     * Both SyvoBexViewModel and SearchViewModel call this, and each receives its own use case,
     * repository and data source.
     */
    private GetSearchShowcaseUseCase getSearchShowcaseUseCase() {
      return SearchModule_ProvideSearchUseCaseFactory.provideSearchUseCase(searchRepository(), keyProvider());
    }

    private FeaturedBannerDataSource featuredBannerDataSource() {
      return FeaturedBannerModule_ProvideFeaturedBannerDataSourceFactory.provideFeaturedBannerDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private FeaturedBannerRepository featuredBannerRepository() {
      return FeaturedBannerModule_ProviderFeaturedBannerRepositoryFactory.providerFeaturedBannerRepository(featuredBannerDataSource());
    }

    private GetFeaturedBannerUseCase getFeaturedBannerUseCase() {
      return FeaturedBannerModule_ProvideFeaturedBannerUseCaseFactory.provideFeaturedBannerUseCase(featuredBannerRepository(), keyProvider());
    }

    private PackageCouponInfoSource packageCouponInfoSource() {
      return PackageCouponInfoModule_ProvidePackageCouponInfoDataSourceFactory.providePackageCouponInfoDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    /**
     * Reached only from getPackageCouponInfoUseCase() in ViewModelCImpl, which builds that use
     * case with its constructor rather than a module factory.
     */
    private PackageCouponInfoRepository packageCouponInfoRepository() {
      return PackageCouponInfoModule_ProvidePackageCouponInfoRepositoryFactory.providePackageCouponInfoRepository(packageCouponInfoSource());
    }

    /**
     * Skips the repository layer: the use case wraps the scoped ApiService itself. Every instance,
     * in AppViewModel, SyvoBexViewModel or DramaHomeViewModel, therefore operates on that one
     * ApiService object.
     */
    private GetBaseUrlUseCase getBaseUrlUseCase() {
      return SyvoBexModule_ProvideUpdateBaseUrlFactory.provideUpdateBaseUrl(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private DrmTokenDataSource drmTokenDataSource() {
      return DrmTokenModule_ProviderDrmTokenDataSourceFactory.providerDrmTokenDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private DrmRepository drmRepository() {
      return DrmTokenModule_ProvideDrmTokenRepositoryFactory.provideDrmTokenRepository(drmTokenDataSource());
    }

    /**
     * SyvoBexViewModel is the only caller. The DRM token use case gets its own KeyProvider, which
     * holds the same scoped DrmService that SyvoBexViewModel also receives directly.
     */
    private GetDrmTokenUseCase getDrmTokenUseCase() {
      return DrmTokenModule_ProvideDrmTokenUseCaseFactory.provideDrmTokenUseCase(drmRepository(), keyProvider());
    }

    private MediaInfoDataSource mediaInfoDataSource() {
      return MediaInfoModule_ProvideMediaInfoDataSourceFactory.provideMediaInfoDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private MediaInfoRepository mediaInfoRepository() {
      return MediaInfoModule_ProvideMediaInfoRepositoryFactory.provideMediaInfoRepository(mediaInfoDataSource());
    }

    /**
     * Only SyvoBexViewModel reaches this chain, and it does so once per view model built.
     */
    private GetMediaInfoUseCase getMediaInfoUseCase() {
      return MediaInfoModule_ProvideMediaInfoUseCaseFactory.provideMediaInfoUseCase(mediaInfoRepository(), keyProvider());
    }

    private WatermarkDataSource watermarkDataSource() {
      return WatermarkModule_ProvideWatermarkDataSourceFactory.provideWatermarkDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private WatermarkRepository watermarkRepository() {
      return WatermarkModule_ProviderWatermarkShowcaseRepositoryFactory.providerWatermarkShowcaseRepository(watermarkDataSource());
    }

    /**
     * Only SyvoBexViewModel reaches this chain, so each such view model holds its own watermark
     * repository and data source.
     */
    private GetWatermarkUseCase getWatermarkUseCase() {
      return WatermarkModule_ProvideWatermarkUseCaseFactory.provideWatermarkUseCase(watermarkRepository(), keyProvider());
    }

    private FilmStripDataSource filmStripDataSource() {
      return FilmStripModule_ProvideFilmStripDataSourceFactory.provideFilmStripDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private FilmStripRepository filmStripRepository() {
      return FilmStripModule_ProviderFilmStripRepositoryFactory.providerFilmStripRepository(filmStripDataSource());
    }

    /**
     * Built without a KeyProvider, as is the continue watching use case.
     */
    private GetFilmStripUseCase getFilmStripUseCase() {
      return FilmStripModule_ProvideFilmStripUseCaseFactory.provideFilmStripUseCase(filmStripRepository());
    }

    private BannerAdsUseCase bannerAdsUseCase() {
      return BannerAdsModule_ProvideBannerAdsUseCaseFactory.provideBannerAdsUseCase(bannerAdsRepository(), keyProvider());
    }

    /**
     * The splash helpers are declared use case first. The call still runs data source, then
     * repository, then use case.
     */
    private GetSplashUseCase getSplashUseCase() {
      return SplashModule_ProvideSplashUseCaseFactory.provideSplashUseCase(splashRepository(), keyProvider());
    }

    private SplashRepository splashRepository() {
      return SplashModule_ProvideSplashRepositoryFactory.provideSplashRepository(splashDataSource());
    }

    private SplashDataSource splashDataSource() {
      return SplashModule_ProvideSplashDataSourceFactory.provideSplashDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    /**
     * Only DetailScreenViewModel calls this.
     */
    private GetLikeDislikeUseCase getLikeDislikeUseCase() {
      return LikeDislikeModule_ProvideLikeDislikeUseCaseFactory.provideLikeDislikeUseCase(likeDislikeRepository(), keyProvider());
    }

    private LikeDislikeRepository likeDislikeRepository() {
      return LikeDislikeModule_ProvideLikeDislikeRepositoryFactory.provideLikeDislikeRepository(likeDislikeDataSource());
    }

    private LikeDislikeDataSource likeDislikeDataSource() {
      return LikeDislikeModule_ProvideLikeDislikeDataSourceFactory.provideLikeDislikeDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    /**
     * Only DetailScreenViewModel calls this. It uses the same repository factory as the categories
     * use case, but over a fresh repository.
     */
    private GetSyvoBexCategoryDetailUseCase getSyvoBexCategoryDetailUseCase() {
      return SyvoBexModule_ProvideSyvoBexCategoryUsecaseFactory.provideSyvoBexCategoryUsecase(syvoBexRepository(), keyProvider());
    }

    /**
     * Built with its constructor rather than a module factory. Case 30 is its only caller and sits
     * behind DoubleCheck, so unlike the other data sources here, one exists per graph.
     */
    private DramaTvShowsDataSourceImpl dramaTvShowsDataSourceImpl() {
      return new DramaTvShowsDataSourceImpl(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private PackageListDataSource packageListDataSource() {
      return PackageListModule_ProvidePackageListDataSourceFactory.providePackageListDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    /**
     * Called by both the package list and package history helpers in ViewModelCImpl. Each call
     * yields a separate repository.
     */
    private PackageListRepository packageListRepository() {
      return PackageListModule_ProvidePackageListRepositoryFactory.providePackageListRepository(packageListDataSource());
    }

    private ViewMoreDataSource viewMoreDataSource() {
      return ViewMoreModule_ProvideViewMoreDataSourceFactory.provideViewMoreDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private ViewMoreRepository viewMoreRepository() {
      return ViewMoreModule_ProviderViewMoreRepositoryFactory.providerViewMoreRepository(viewMoreDataSource());
    }

    private GetViewMoreUseCase getViewMoreUseCase() {
      return ViewMoreModule_ProvideViewMoreUsecaseFactory.provideViewMoreUsecase(viewMoreRepository(), keyProvider());
    }

    /**
     * Only MoviesViewModel reaches this chain, through getMoviesDataUseCase().
     */
    private MoviesDataSource moviesDataSource() {
      return MoviesModule_ProvideMoviesDataSourceFactory.provideMoviesDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private MoviesRepository moviesRepository() {
      return MoviesModule_ProviderMoviesRepositoryFactory.providerMoviesRepository(moviesDataSource());
    }

    private GetMoviesDataUseCase getMoviesDataUseCase() {
      return MoviesModule_ProvideMoviesUseCaseFactory.provideMoviesUseCase(moviesRepository(), keyProvider());
    }

    /**
     * Only ShowsViewModel reaches this chain, through getShowsDataUseCase().
     */
    private ShowsDataSource showsDataSource() {
      return ShowsModule_ProvideShowsDataSourceFactory.provideShowsDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private ShowsRepository showsRepository() {
      return ShowsModule_ProviderShowsRepositoryFactory.providerShowsRepository(showsDataSource());
    }

    private GetShowsDataUseCase getShowsDataUseCase() {
      return ShowsModule_ProvideShowsUseCaseFactory.provideShowsUseCase(showsRepository(), keyProvider());
    }

    private WalletDataSource walletDataSource() {
      return WalletInfoModule_ProvideWalletInfoDataSourceFactory.provideWalletInfoDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    /**
     * Reached only through getWalletInfoUseCase() in ViewModelCImpl, which both
     * PackageBuyViewModel cases call.
     */
    private WalletInfoRepository walletInfoRepository() {
      return WalletInfoModule_ProviderWalletInfoRepositoryFactory.providerWalletInfoRepository(walletDataSource());
    }

    private PackageBuyDataSource packageBuyDataSource() {
      return PackageBuyModule_ProvidePackageBuyDataSourceFactory.providePackageBuyDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private PackageBuyRepository packageBuyRepository() {
      return PackageBuyModule_ProvidePackageBuyRepositoryFactory.providePackageBuyRepository(packageBuyDataSource());
    }

    /**
     * Both PackageBuyViewModel cases call this and getOfferUseCase(), so each view model gets its
     * own buy and offer chains.
     */
    private GetPackageBuyUseCase getPackageBuyUseCase() {
      return PackageBuyModule_ProvidePackageBuyUseCaseFactory.providePackageBuyUseCase(packageBuyRepository(), keyProvider());
    }

    private OfferDataSource offerDataSource() {
      return OfferModule_ProvideOfferDataSourceFactory.provideOfferDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private OfferRepository offerRepository() {
      return OfferModule_ProvideOfferRepositoryFactory.provideOfferRepository(offerDataSource());
    }

    private GetOfferUseCase getOfferUseCase() {
      return OfferModule_ProvideOfferUseCaseFactory.provideOfferUseCase(offerRepository(), keyProvider());
    }

    private PaymentConfigDataSource paymentConfigDataSource() {
      return WalletInfoModule_ProvidePaymentConfigDataSourceFactory.providePaymentConfigDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    /**
     * Serves getPaymentConfigUseCase(), whose only caller is AppViewModel. This data source comes
     * from the same wallet info module as the wallet data source.
     */
    private PaymentConfigRepository paymentConfigRepository() {
      return WalletInfoModule_ProvidePaymentConfigRepositoryFactory.providePaymentConfigRepository(paymentConfigDataSource());
    }

    private KhaltiConfigDataSource khaltiConfigDataSource() {
      return WalletInfoModule_ProvideKhaltiConfigDataSourceFactory.provideKhaltiConfigDataSource(provideDynamicSyvoBexApiServiceProvider.get());
    }

    private KhaltiConfigRepository khaltiConfigRepository() {
      return WalletInfoModule_ProvideKhaltiConfigRepositoryFactory.provideKhaltiConfigRepository(khaltiConfigDataSource());
    }

    /**
     * Only case 11 calls this, and OkHttpClient is scoped, so one interceptor exists per graph.
     * Building it gets the application Context, StbLauncherConfig (12), ConfigService (13) and a
     * new KeyProvider. It also gets the token repository (7, pulling 8 and 9) and the user agent
     * repository (15, pulling 16 and 17). None of these inputs reaches ApiService, which keeps the
     * network setup free of cycles.
     */
    private RequestInterceptor requestInterceptor() {
      return SyvoBexModule_ProvideRequestInterceptorFactory.provideRequestInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideStbConfigProvider2.get(), provideProviderServiceProvider.get(), keyProvider(), provideTokenRepoProvider.get(), provideUserAgentRepoProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Every provider here is wrapped in DoubleCheck, which runs its SwitchingProvider once under
      // a lock, stores the result and returns it on later calls. SwitchingProvider reads sibling
      // fields only inside get(), so the order of these assignments is not load-bearing. What
      // matters is that all are set before the first get(), which the constructor guarantees.
      this.provideAppConfigProvider = DoubleCheck.provider(new SwitchingProvider<np.com.geniussystems.android.stb.nettvprime.core.AppConfig>(singletonCImpl, 0));
      this.provideAppConfigProvider2 = DoubleCheck.provider(new SwitchingProvider<AppConfig>(singletonCImpl, 1));
      this.provideStbConfigProvider = DoubleCheck.provider(new SwitchingProvider<StbConfig>(singletonCImpl, 2));
      // Ids follow no order. Id 6 is set before 5 and 4, and id 3, the AppUseCase at the top of
      // that chain, comes after the token chain 9, 8, 7 that it also needs.
      this.provideRemotePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<RemotePreferences>(singletonCImpl, 6));
      this.provideAppDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<TokenClaimsParser>(singletonCImpl, 5));
      this.provideAppRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppRepository>(singletonCImpl, 4));
      this.provideTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<TokenManager>(singletonCImpl, 9));
      this.smartTokenRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<TokenRepositoryImpl>(singletonCImpl, 8));
      this.provideTokenRepoProvider = DoubleCheck.provider(new SwitchingProvider<SmartTvTokenRepository>(singletonCImpl, 7));
      this.provideAppUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AppUseCase>(singletonCImpl, 3));
      this.provideStbConfigProvider2 = DoubleCheck.provider(new SwitchingProvider<StbLauncherConfig>(singletonCImpl, 12));
      this.provideProviderServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigService>(singletonCImpl, 13));
      this.provideDrmServiceProvider = DoubleCheck.provider(new SwitchingProvider<DrmService>(singletonCImpl, 14));
      this.provideUserAgentManagerProvider = DoubleCheck.provider(new SwitchingProvider<UserAgentManager>(singletonCImpl, 17));
      this.userAgentRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UserAgentRepositoryImpl>(singletonCImpl, 16));
      this.provideUserAgentRepoProvider = DoubleCheck.provider(new SwitchingProvider<UserAgentRepository>(singletonCImpl, 15));
      // Id 11 then id 10: the ApiService factory receives the OkHttpClient, whose first get() runs
      // requestInterceptor().
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 11));
      this.provideDynamicSyvoBexApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 10));
      // The second stack: ids 21, 20, 19 and 18 mirror the account chain 6, 5, 4 and 3. They are
      // built over the core AppConfig and add a user agent repository at the top.
      this.provideRemotePreferencesProvider2 = DoubleCheck.provider(new SwitchingProvider<RemotePreferences>(singletonCImpl, 21));
      this.provideAppDataSourceProvider2 = DoubleCheck.provider(new SwitchingProvider<AppDataSource>(singletonCImpl, 20));
      this.provideAppRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<JwtSource>(singletonCImpl, 19));
      this.provideAppUseCaseProvider2 = DoubleCheck.provider(new SwitchingProvider<SessionProvider>(singletonCImpl, 18));
      // The watch history chain, ids 25 down to 22: database, DAO, repository, interactor.
      this.provideSyvoBexDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<SyvoBexDatabase>(singletonCImpl, 25));
      this.provideWatchHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<WatchHistoryDao>(singletonCImpl, 24));
      this.provideWatchHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WatchHistoryRepository>(singletonCImpl, 23));
      this.watchHistoryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<WatchHistoryInteractor>(singletonCImpl, 22));
      this.providePreferenceDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 33));
      this.provideSearchHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchHistoryRepository>(singletonCImpl, 32));
      // DataStoreManager (id 26) is built from the Context alone, not from the DataStore of id 33.
      this.provideDataStoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreManager>(singletonCImpl, 26));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 28));
      this.provideAnalyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<StatsListener>(singletonCImpl, 27));
      this.provideChannelManagerProvider = DoubleCheck.provider(new SwitchingProvider<ChannelManager>(singletonCImpl, 29));
      this.dramaTvShowsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DramaTvShowsRepositoryImpl>(singletonCImpl, 30));
      this.provideDrawerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DrawerItemsProvider>(singletonCImpl, 31));
    }

    /**
     * The entry point for field injection into the application object. It forwards to
     * injectMainApp2.
     */
    @Override
    public void injectMainApp(MainApp app) {
      injectMainApp2(app);
    }

    private MainApp injectMainApp2(MainApp instance) {
      // Each get() creates the scoped config on first use, so the three config factories run when
      // the application is injected. MainApp then holds the same instances that later requests for
      // these types receive. The three calls are independent and may run in any order.
      MainApp_MembersInjector.injectAppConfig(instance, provideAppConfigProvider.get());
      MainApp_MembersInjector.injectAppConfigAccount(instance, provideAppConfigProvider2.get());
      MainApp_MembersInjector.injectStbConfig(instance, provideStbConfigProvider.get());
      return instance;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No module adds to this set, so it is always empty, and Hilt uses its default for that
      // fragment context option.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder per call. Every retained component built from it shares this
      // singleton's scoped objects.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One class serves all 34 singleton ids: the id picks a switch case, and the case reads
     * sibling providers through singletonCImpl at call time. Since every instance is wrapped in
     * DoubleCheck, a case that succeeds runs only once per graph, while one that throws is tried
     * again on the next get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Id 0 builds core.AppConfig from the application Context. It feeds MainApp and the
          // SessionProvider stack (cases 19 and 21).
          case 0: // AppConfig
          return (T) AppModule_ProvideAppConfigFactory.provideAppConfig(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Id 1 builds app.config.AppConfig through the account package's own AppModule. It feeds
          // MainApp's account config and the account stack (cases 4 and 6).
          case 1: // AppConfig
          return (T) np.com.geniussystems.stb.account.core.AppModule_ProvideAppConfigFactory.provideAppConfig(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Takes no input. Scoping makes MainApp's StbConfig a single object.
          case 2: // StbConfig
          return (T) AppModule_ProvideStbConfigFactory.provideStbConfig();

          // The first get() cascades. AppRepository (4) needs TokenClaimsParser (5), which needs
          // RemotePreferences (6), which needs AppConfig (1). The token repository (7) needs
          // TokenRepositoryImpl (8), which needs TokenManager (9). After this returns, eight
          // scoped objects exist (ids 1 and 3 to 9), and later calls return the stored AppUseCase
          // at once.
          case 3: // AppUseCase
          return (T) AppModule_ProvideAppUseCaseFactory.provideAppUseCase(singletonCImpl.provideAppRepositoryProvider.get(), singletonCImpl.provideTokenRepoProvider.get());

          // Reads the account AppConfig (1) as well as the parser. Both are scoped, so this
          // repository sees the same config and preferences objects as every other case that reads
          // ids 1 and 6.
          case 4: // AppRepository
          return (T) AppModule_ProvideAppRepositoryFactory.provideAppRepository(singletonCImpl.provideAppDataSourceProvider.get(), singletonCImpl.provideAppConfigProvider2.get());

          case 5: // TokenClaimsParser
          return (T) AppModule_ProvideAppDataSourceFactory.provideAppDataSource(singletonCImpl.provideRemotePreferencesProvider.get());

          case 6: // RemotePreferences
          return (T) AppModule_ProvideRemotePreferencesFactory.provideRemotePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppConfigProvider2.get());

          // Exposes the TokenRepositoryImpl of id 8 through the SmartTvTokenRepository type.
          // AppUseCase (3), SessionProvider (18) and the request interceptor all read id 7, so
          // they share whatever this provider returns.
          case 7: // SmartTvTokenRepository
          return (T) MainAppModule_ProvideTokenRepoFactory.provideTokenRepo(singletonCImpl.smartTokenRepoImplProvider.get());

          case 8: // TokenRepositoryImpl
          // Built with its constructor over the scoped TokenManager (9), which is made from the
          // application Context.
          return (T) new TokenRepositoryImpl(singletonCImpl.provideTokenManagerProvider.get());

          case 9: // TokenManager
          return (T) MainAppModule_ProvideTokenManagerFactory.provideTokenManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The one ApiService that every data source receives. Its first get() asks for the
          // OkHttpClient (11), which builds the request interceptor and, through it, the token and
          // user agent chains.
          case 10: // ApiService
          return (T) SyvoBexModule_ProvideDynamicSyvoBexApiServiceFactory.provideDynamicSyvoBexApiService(singletonCImpl.provideOkHttpClientProvider.get());

          // Receives a new interceptor each time this case runs, but the case runs only once, so
          // requestInterceptor() also runs once per graph.
          case 11: // OkHttpClient
          return (T) SyvoBexModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.requestInterceptor());

          // Cases 12 to 14 take no inputs. ConfigService and DrmService are then shared by every
          // KeyProvider, and StbLauncherConfig by the interceptor and SyvoBexViewModel.
          case 12: // StbLauncherConfig
          return (T) SyvoBexModule_ProvideStbConfigFactory.provideStbConfig();

          case 13: // ConfigService
          return (T) SyvoBexModule_ProvideProviderServiceFactory.provideProviderService();

          case 14: // DrmService
          return (T) SyvoBexModule_ProvideDrmServiceFactory.provideDrmService();

          // Mirrors the token chain: id 15 exposes UserAgentRepositoryImpl (16), which wraps
          // UserAgentManager (17), made from the Context. Only SessionProvider (18) and the
          // request interceptor read it.
          case 15: // UserAgentRepository
          return (T) MainAppModule_ProvideUserAgentRepoFactory.provideUserAgentRepo(singletonCImpl.userAgentRepositoryImplProvider.get());

          case 16: // UserAgentRepositoryImpl
          return (T) new UserAgentRepositoryImpl(singletonCImpl.provideUserAgentManagerProvider.get());

          case 17: // UserAgentManager
          return (T) MainAppModule_ProvideUserAgentManagerFactory.provideUserAgentManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The top of the second stack. Its get() pulls JwtSource (19), AppDataSource (20),
          // RemotePreferences (21) and core AppConfig (0), then the shared token repository (7)
          // and the user agent repository (15). SyvoBexViewModel and the ui.screens
          // PackageBuyViewModel use it.
          case 18: // SessionProvider
          return (T) np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideAppUseCaseFactory.provideAppUseCase(singletonCImpl.provideAppRepositoryProvider2.get(), singletonCImpl.provideTokenRepoProvider.get(), singletonCImpl.provideUserAgentRepoProvider.get());

          // Uses core AppConfig (0), not the account one, which keeps the two stacks' repositories
          // on separate configs.
          case 19: // JwtSource
          return (T) np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideAppRepositoryFactory.provideAppRepository(singletonCImpl.provideAppDataSourceProvider2.get(), singletonCImpl.provideAppConfigProvider.get());

          case 20: // AppDataSource
          return (T) np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideAppDataSourceFactory.provideAppDataSource(singletonCImpl.provideRemotePreferencesProvider2.get());

          // A separate scoped object from id 6, built with core AppConfig (0) instead of the
          // account AppConfig (1).
          case 21: // RemotePreferences
          return (T) np.com.geniussystems.android.stb.nettvprime.di.AppModule_ProvideRemotePreferencesFactory.provideRemotePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppConfigProvider.get());

          case 22: // WatchHistoryInteractor
          // A single interceptor instance is shared by SyvoBexViewModel and
          // DetailScreenViewModel, so both see the same watch history state.
          return (T) new WatchHistoryInteractor(singletonCImpl.provideWatchHistoryRepositoryProvider.get());

          // Reads the DAO (24), which its factory gets from the database (25). The database is
          // therefore created the first time any watch history consumer is built.
          case 23: // WatchHistoryRepository
          return (T) AppModule_ProvideWatchHistoryRepositoryFactory.provideWatchHistoryRepository(singletonCImpl.provideWatchHistoryDaoProvider.get());

          case 24: // WatchHistoryDao
          return (T) AppModule_ProvideWatchHistoryDaoFactory.provideWatchHistoryDao(singletonCImpl.provideSyvoBexDatabaseProvider.get());

          // Built from the application Context on first demand. Because it is scoped, the DAO
          // reads this one database object per graph.
          case 25: // SyvoBexDatabase
          return (T) AppModule_ProvideSyvoBexDatabaseFactory.provideSyvoBexDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Built from the Context alone. Among the view models, only SyvoBexViewModel receives
          // it.
          case 26: // DataStoreManager
          return (T) AppModule_ProvideDataStoreManagerFactory.provideDataStoreManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Wraps the scoped FirebaseAnalytics (28), which is itself built from the Context on the
          // first call.
          case 27: // StatsListener
          return (T) AppModule_ProvideAnalyticsManagerFactory.provideAnalyticsManager(singletonCImpl.provideFirebaseAnalyticsProvider.get());

          case 28: // FirebaseAnalytics
          return (T) AppModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Built from the Context. SyvoBexViewModel is its only reader here.
          case 29: // ChannelManager
          return (T) AppModule_ProvideChannelManagerFactory.provideChannelManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Scoped, unlike the other repositories. Its data source is created once, here, and the
          // detail and genres use cases share both objects.
          case 30: // DramaTvShowsRepositoryImpl
          return (T) new DramaTvShowsRepositoryImpl(singletonCImpl.dramaTvShowsDataSourceImpl());

          // Takes no inputs. This one object backs every DrawerViewModel.
          case 31: // DrawerItemsProvider
          return (T) AppModule_ProvideDrawerRepositoryFactory.provideDrawerRepository();

          // Wraps the preferences DataStore (33). Scoping gives one repository and one DataStore
          // per graph.
          case 32: // SearchHistoryRepository
          return (T) AppModule_ProvideSearchHistoryRepositoryFactory.provideSearchHistoryRepository(singletonCImpl.providePreferenceDataStoreProvider.get());

          case 33: // DataStore<Preferences>
          return (T) AppModule_ProvidePreferenceDataStoreFactory.providePreferenceDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only for an id outside 0 to 33. initialize() uses no such id, so a new binding
          // needs its id and its case added together.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
