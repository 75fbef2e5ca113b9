/*
 * Creates SyvoBexViewModel instances for Dagger from 25 dependency providers. The constructor and
 * create() only store the providers. get() resolves each one once per call and hands the results
 * to newInstance, which calls the view model's constructor with them in the same order. Two inputs
 * are types that other factories in this document build. AppUseCase_Factory builds a
 * SessionProvider. WatchHistoryUseCase_Factory builds a WatchHistoryInteractor from a
 * WatchHistoryRepository, the type that AppModule_ProvideWatchHistoryRepositoryFactory produces
 * from a WatchHistoryDao.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.auth3.SessionProvider;
import app.auth3.WatchHistoryInteractor;

import app.repository.StatsListener;

import np.com.geniussystems.android.stb.nettvprime.core.ChannelManager;
import np.com.geniussystems.android.stb.nettvprime.core.DataStoreManager;
import np.com.geniussystems.android.stb.networkcall.data.network.StbLauncherConfig;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.BannerAdsUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBaseUrlUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBtbnUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoriesUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexContentTrailerUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexContinueWatchingUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetDrmTokenUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFeaturedBannerUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFilmStripUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFingerPrintUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetMediaInfoUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSearchShowcaseUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSplashUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberDetailUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberInfoUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWatermarkUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWishlistUseCase;
import np.com.geniussystems.android.stb.networkcall.service.ConfigService;
import np.com.geniussystems.android.stb.networkcall.service.DrmService;

/**
 * ScopeMetadata is empty, so this binding is unscoped. Every get() builds a new SyvoBexViewModel,
 * and keeping one instance per screen is left to the ViewModelStore that holds it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyvoBexViewModel_Factory implements Factory<SyvoBexViewModel> {
  /**
   * Named as a use case but typed SessionProvider, the type AppUseCase_Factory builds; its
   * instance becomes the first constructor argument.
   */
  private final Provider<SessionProvider> appUseCaseProvider;

  /**
   * Feeds argument two; every provider here is queried once per get(), so whether its instance is
   * reused across view models depends on its binding's scope.
   */
  private final Provider<GetBtbnUseCase> getBtbnUseCaseProvider;

  /**
   * Feeds argument three of the view model constructor.
   */
  private final Provider<GetFingerPrintUseCase> getFingerPrintUseCaseProvider;

  /**
   * Feeds argument four; this provider and the continue-watching and trailer providers that follow
   * share the SyvoBex prefix and fill positions four to six.
   */
  private final Provider<GetSyvoBexCategoriesUseCase> getSyvoBexCategoriesUseCaseProvider;

  /**
   * Feeds argument five.
   */
  private final Provider<GetSyvoBexContinueWatchingUseCase> getSyvoBexContinueWatchingUseCaseProvider;

  /**
   * Feeds argument six.
   */
  private final Provider<GetSyvoBexContentTrailerUseCase> getSyvoBexContentTrailerUseCaseProvider;

  /**
   * Feeds argument seven.
   */
  private final Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider;

  /**
   * Feeds argument eight, directly before the subscriber info provider.
   */
  private final Provider<GetSubscriberDetailUseCase> getSubscriberDetailUseCaseProvider;

  /**
   * Named for subscription info but typed GetSubscriberInfoUseCase; it feeds argument nine.
   */
  private final Provider<GetSubscriberInfoUseCase> getSubscriptionInfoUseCaseProvider;

  /**
   * Feeds argument ten.
   */
  private final Provider<GetSearchShowcaseUseCase> getSearchShowcaseUseCaseProvider;

  /**
   * Feeds argument eleven, the last of the leading run of use cases before the two services.
   */
  private final Provider<GetFeaturedBannerUseCase> getFeaturedBannerUseCaseProvider;

  /**
   * Feeds argument twelve; ConfigService and DrmService are the only two service types in the
   * list.
   */
  private final Provider<ConfigService> configServiceProvider;

  /**
   * Feeds argument thirteen, directly ahead of the DRM token use case at fourteen.
   */
  private final Provider<DrmService> drmServiceProvider;

  /**
   * The field name drops the Get prefix of GetDrmTokenUseCase; it feeds argument fourteen.
   */
  private final Provider<GetDrmTokenUseCase> drmTokenUseCaseProvider;

  /**
   * Feeds argument fifteen.
   */
  private final Provider<GetMediaInfoUseCase> mediaInfoUseCaseProvider;

  /**
   * Feeds argument sixteen.
   */
  private final Provider<GetWatermarkUseCase> watermarkUseCaseProvider;

  /**
   * Named as a use case but typed WatchHistoryInteractor, which WatchHistoryUseCase_Factory builds
   * from a WatchHistoryRepository; it feeds argument seventeen.
   */
  private final Provider<WatchHistoryInteractor> watchHistoryUseCaseProvider;

  /**
   * Feeds argument eighteen.
   */
  private final Provider<GetFilmStripUseCase> filmStripUseCaseProvider;

  /**
   * Feeds argument nineteen; StbLauncherConfig comes from the networkcall data.network package
   * rather than from a use case or service package.
   */
  private final Provider<StbLauncherConfig> stbLauncherConfigProvider;

  /**
   * Feeds argument twenty.
   */
  private final Provider<GetWishlistUseCase> wishlistUseCaseProvider;

  /**
   * Feeds argument twenty-one; DataStoreManager and ChannelManager, at twenty-three, both come
   * from the nettvprime core package.
   */
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Named as an analytics manager but typed StatsListener; it feeds argument twenty-two.
   */
  private final Provider<StatsListener> analyticsManagerProvider;

  /**
   * Feeds argument twenty-three.
   */
  private final Provider<ChannelManager> channelManagerProvider;

  /**
   * Named with a Get prefix that its type BannerAdsUseCase lacks; it feeds argument twenty-four.
   */
  private final Provider<BannerAdsUseCase> getBannerAdsUseCaseProvider;

  /**
   * Feeds argument twenty-five, the last one.
   */
  private final Provider<GetSplashUseCase> getSplashUseCaseProvider;

  public SyvoBexViewModel_Factory(Provider<SessionProvider> appUseCaseProvider,
      Provider<GetBtbnUseCase> getBtbnUseCaseProvider,
      Provider<GetFingerPrintUseCase> getFingerPrintUseCaseProvider,
      Provider<GetSyvoBexCategoriesUseCase> getSyvoBexCategoriesUseCaseProvider,
      Provider<GetSyvoBexContinueWatchingUseCase> getSyvoBexContinueWatchingUseCaseProvider,
      Provider<GetSyvoBexContentTrailerUseCase> getSyvoBexContentTrailerUseCaseProvider,
      Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider,
      Provider<GetSubscriberDetailUseCase> getSubscriberDetailUseCaseProvider,
      Provider<GetSubscriberInfoUseCase> getSubscriptionInfoUseCaseProvider,
      Provider<GetSearchShowcaseUseCase> getSearchShowcaseUseCaseProvider,
      Provider<GetFeaturedBannerUseCase> getFeaturedBannerUseCaseProvider,
      Provider<ConfigService> configServiceProvider, Provider<DrmService> drmServiceProvider,
      Provider<GetDrmTokenUseCase> drmTokenUseCaseProvider,
      Provider<GetMediaInfoUseCase> mediaInfoUseCaseProvider,
      Provider<GetWatermarkUseCase> watermarkUseCaseProvider,
      Provider<WatchHistoryInteractor> watchHistoryUseCaseProvider,
      Provider<GetFilmStripUseCase> filmStripUseCaseProvider,
      Provider<StbLauncherConfig> stbLauncherConfigProvider,
      Provider<GetWishlistUseCase> wishlistUseCaseProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<StatsListener> analyticsManagerProvider,
      Provider<ChannelManager> channelManagerProvider,
      Provider<BannerAdsUseCase> getBannerAdsUseCaseProvider,
      Provider<GetSplashUseCase> getSplashUseCaseProvider) {
    // Only stores the providers and resolves nothing, so a provider whose dependency cannot yet be
    // built fails only later, when get() is called.
    this.appUseCaseProvider = appUseCaseProvider;
    this.getBtbnUseCaseProvider = getBtbnUseCaseProvider;
    this.getFingerPrintUseCaseProvider = getFingerPrintUseCaseProvider;
    this.getSyvoBexCategoriesUseCaseProvider = getSyvoBexCategoriesUseCaseProvider;
    this.getSyvoBexContinueWatchingUseCaseProvider = getSyvoBexContinueWatchingUseCaseProvider;
    this.getSyvoBexContentTrailerUseCaseProvider = getSyvoBexContentTrailerUseCaseProvider;
    this.getBaseUrlUseCaseProvider = getBaseUrlUseCaseProvider;
    this.getSubscriberDetailUseCaseProvider = getSubscriberDetailUseCaseProvider;
    this.getSubscriptionInfoUseCaseProvider = getSubscriptionInfoUseCaseProvider;
    this.getSearchShowcaseUseCaseProvider = getSearchShowcaseUseCaseProvider;
    this.getFeaturedBannerUseCaseProvider = getFeaturedBannerUseCaseProvider;
    this.configServiceProvider = configServiceProvider;
    this.drmServiceProvider = drmServiceProvider;
    this.drmTokenUseCaseProvider = drmTokenUseCaseProvider;
    this.mediaInfoUseCaseProvider = mediaInfoUseCaseProvider;
    this.watermarkUseCaseProvider = watermarkUseCaseProvider;
    this.watchHistoryUseCaseProvider = watchHistoryUseCaseProvider;
    this.filmStripUseCaseProvider = filmStripUseCaseProvider;
    this.stbLauncherConfigProvider = stbLauncherConfigProvider;
    this.wishlistUseCaseProvider = wishlistUseCaseProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.getBannerAdsUseCaseProvider = getBannerAdsUseCaseProvider;
    this.getSplashUseCaseProvider = getSplashUseCaseProvider;
  }

  @Override
  public SyvoBexViewModel get() {
    // Resolves the providers in constructor order, one get() each, since Java evaluates arguments
    // left to right. If any provider throws, the remaining ones are not queried and no view model
    // is built. For example, if the DrmService provider at position thirteen throws, providers
    // fourteen to twenty-five are never called.
    return newInstance(appUseCaseProvider.get(), getBtbnUseCaseProvider.get(), getFingerPrintUseCaseProvider.get(), getSyvoBexCategoriesUseCaseProvider.get(), getSyvoBexContinueWatchingUseCaseProvider.get(), getSyvoBexContentTrailerUseCaseProvider.get(), getBaseUrlUseCaseProvider.get(), getSubscriberDetailUseCaseProvider.get(), getSubscriptionInfoUseCaseProvider.get(), getSearchShowcaseUseCaseProvider.get(), getFeaturedBannerUseCaseProvider.get(), configServiceProvider.get(), drmServiceProvider.get(), drmTokenUseCaseProvider.get(), mediaInfoUseCaseProvider.get(), watermarkUseCaseProvider.get(), watchHistoryUseCaseProvider.get(), filmStripUseCaseProvider.get(), stbLauncherConfigProvider.get(), wishlistUseCaseProvider.get(), dataStoreManagerProvider.get(), analyticsManagerProvider.get(), channelManagerProvider.get(), getBannerAdsUseCaseProvider.get(), getSplashUseCaseProvider.get());
  }

  public static SyvoBexViewModel_Factory create(Provider<SessionProvider> appUseCaseProvider,
      Provider<GetBtbnUseCase> getBtbnUseCaseProvider,
      Provider<GetFingerPrintUseCase> getFingerPrintUseCaseProvider,
      Provider<GetSyvoBexCategoriesUseCase> getSyvoBexCategoriesUseCaseProvider,
      Provider<GetSyvoBexContinueWatchingUseCase> getSyvoBexContinueWatchingUseCaseProvider,
      Provider<GetSyvoBexContentTrailerUseCase> getSyvoBexContentTrailerUseCaseProvider,
      Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider,
      Provider<GetSubscriberDetailUseCase> getSubscriberDetailUseCaseProvider,
      Provider<GetSubscriberInfoUseCase> getSubscriptionInfoUseCaseProvider,
      Provider<GetSearchShowcaseUseCase> getSearchShowcaseUseCaseProvider,
      Provider<GetFeaturedBannerUseCase> getFeaturedBannerUseCaseProvider,
      Provider<ConfigService> configServiceProvider, Provider<DrmService> drmServiceProvider,
      Provider<GetDrmTokenUseCase> drmTokenUseCaseProvider,
      Provider<GetMediaInfoUseCase> mediaInfoUseCaseProvider,
      Provider<GetWatermarkUseCase> watermarkUseCaseProvider,
      Provider<WatchHistoryInteractor> watchHistoryUseCaseProvider,
      Provider<GetFilmStripUseCase> filmStripUseCaseProvider,
      Provider<StbLauncherConfig> stbLauncherConfigProvider,
      Provider<GetWishlistUseCase> wishlistUseCaseProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<StatsListener> analyticsManagerProvider,
      Provider<ChannelManager> channelManagerProvider,
      Provider<BannerAdsUseCase> getBannerAdsUseCaseProvider,
      Provider<GetSplashUseCase> getSplashUseCaseProvider) {
    // Same as calling the constructor; the 25 providers must be given in the same order as the
    // fields above.
    return new SyvoBexViewModel_Factory(appUseCaseProvider, getBtbnUseCaseProvider, getFingerPrintUseCaseProvider, getSyvoBexCategoriesUseCaseProvider, getSyvoBexContinueWatchingUseCaseProvider, getSyvoBexContentTrailerUseCaseProvider, getBaseUrlUseCaseProvider, getSubscriberDetailUseCaseProvider, getSubscriptionInfoUseCaseProvider, getSearchShowcaseUseCaseProvider, getFeaturedBannerUseCaseProvider, configServiceProvider, drmServiceProvider, drmTokenUseCaseProvider, mediaInfoUseCaseProvider, watermarkUseCaseProvider, watchHistoryUseCaseProvider, filmStripUseCaseProvider, stbLauncherConfigProvider, wishlistUseCaseProvider, dataStoreManagerProvider, analyticsManagerProvider, channelManagerProvider, getBannerAdsUseCaseProvider, getSplashUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without touching any
   * provider. Each parameter here has a distinct type, so a change in the order of
   * SyvoBexViewModel's constructor fails to compile rather than silently swapping dependencies.
   */
  public static SyvoBexViewModel newInstance(SessionProvider appUseCase,
      GetBtbnUseCase getBtbnUseCase, GetFingerPrintUseCase getFingerPrintUseCase,
      GetSyvoBexCategoriesUseCase getSyvoBexCategoriesUseCase,
      GetSyvoBexContinueWatchingUseCase getSyvoBexContinueWatchingUseCase,
      GetSyvoBexContentTrailerUseCase getSyvoBexContentTrailerUseCase,
      GetBaseUrlUseCase getBaseUrlUseCase, GetSubscriberDetailUseCase getSubscriberDetailUseCase,
      GetSubscriberInfoUseCase getSubscriptionInfoUseCase,
      GetSearchShowcaseUseCase getSearchShowcaseUseCase,
      GetFeaturedBannerUseCase getFeaturedBannerUseCase, ConfigService configService,
      DrmService drmService, GetDrmTokenUseCase drmTokenUseCase,
      GetMediaInfoUseCase mediaInfoUseCase, GetWatermarkUseCase watermarkUseCase,
      WatchHistoryInteractor watchHistoryUseCase, GetFilmStripUseCase filmStripUseCase,
      StbLauncherConfig stbLauncherConfig, GetWishlistUseCase wishlistUseCase,
      DataStoreManager dataStoreManager, StatsListener analyticsManager,
      ChannelManager channelManager, BannerAdsUseCase getBannerAdsUseCase,
      GetSplashUseCase getSplashUseCase) {
    // Arguments pass through unchanged and are not checked for null, so whatever each provider
    // returned reaches the SyvoBexViewModel constructor as is.
    return new SyvoBexViewModel(appUseCase, getBtbnUseCase, getFingerPrintUseCase, getSyvoBexCategoriesUseCase, getSyvoBexContinueWatchingUseCase, getSyvoBexContentTrailerUseCase, getBaseUrlUseCase, getSubscriberDetailUseCase, getSubscriptionInfoUseCase, getSearchShowcaseUseCase, getFeaturedBannerUseCase, configService, drmService, drmTokenUseCase, mediaInfoUseCase, watermarkUseCase, watchHistoryUseCase, filmStripUseCase, stbLauncherConfig, wishlistUseCase, dataStoreManager, analyticsManager, channelManager, getBannerAdsUseCase, getSplashUseCase);
  }
}
