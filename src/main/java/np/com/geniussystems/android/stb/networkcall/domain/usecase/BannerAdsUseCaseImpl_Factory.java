/*
 * Builds BannerAdsUseCaseImpl objects from a BannerAdsRepository and a KeyProvider. The two
 * providers are held as given and not called until get(), which resolves both and passes them to
 * newInstance. Every get() yields a fresh BannerAdsUseCaseImpl, since no result is kept in a
 * field.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.BannerAdsRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BannerAdsUseCaseImpl_Factory implements Factory<BannerAdsUseCaseImpl> {
  private final Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public BannerAdsUseCaseImpl_Factory(Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.bannerAdsRepositoryProvider = bannerAdsRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public BannerAdsUseCaseImpl get() {
    // bannerAdsRepositoryProvider is resolved first and keyProvider second, so an exception from
    // the first leaves the second unrequested.
    return newInstance(bannerAdsRepositoryProvider.get(), keyProvider.get());
  }

  public static BannerAdsUseCaseImpl_Factory create(
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new BannerAdsUseCaseImpl_Factory(bannerAdsRepositoryProvider, keyProvider);
  }

  /**
   * No null check is applied here, because a constructor call cannot yield null.
   */
  public static BannerAdsUseCaseImpl newInstance(BannerAdsRepository bannerAdsRepository,
      KeyProvider keyProvider) {
    return new BannerAdsUseCaseImpl(bannerAdsRepository, keyProvider);
  }
}
