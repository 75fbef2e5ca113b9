/*
 * Builds BannerAdsUseCase from a BannerAdsRepository and a KeyProvider through
 * BannerAdsModule.INSTANCE.provideBannerAdsUseCase. Both dependencies stay wrapped in Providers
 * until get() runs. The factory can therefore be created before either exists, and each get()
 * returns a separate use case.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.BannerAdsRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.BannerAdsUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BannerAdsModule_ProvideBannerAdsUseCaseFactory implements Factory<BannerAdsUseCase> {
  private final Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

  /**
   * A Provider of KeyProvider; unlike the repository field, its name has no Provider suffix.
   */
  private final Provider<KeyProvider> keyProvider;

  public BannerAdsModule_ProvideBannerAdsUseCaseFactory(
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider, Provider<KeyProvider> keyProvider) {
    this.bannerAdsRepositoryProvider = bannerAdsRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public BannerAdsUseCase get() {
    // Arguments are evaluated left to right, so the repository, with the data source and
    // ApiService chain behind it, is resolved before the KeyProvider.
    return provideBannerAdsUseCase(bannerAdsRepositoryProvider.get(), keyProvider.get());
  }

  public static BannerAdsModule_ProvideBannerAdsUseCaseFactory create(
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new BannerAdsModule_ProvideBannerAdsUseCaseFactory(bannerAdsRepositoryProvider, keyProvider);
  }

  public static BannerAdsUseCase provideBannerAdsUseCase(
      BannerAdsRepository bannerAdsRepository, KeyProvider keyProvider) {
    // A null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(BannerAdsModule.INSTANCE.provideBannerAdsUseCase(bannerAdsRepository, keyProvider));
  }
}
