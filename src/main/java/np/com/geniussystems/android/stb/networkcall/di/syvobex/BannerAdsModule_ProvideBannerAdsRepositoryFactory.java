/*
 * Supplies the BannerAdsRepository binding. get() resolves a BannerAdsDataSource and passes it to
 * BannerAdsModule.INSTANCE.provideBannerAdsRepository. It links the banner data source factory to
 * the banner use case factory, which takes this repository together with a KeyProvider. No
 * qualifier is attached to the injected data source.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.banner.BannerAdsDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.BannerAdsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BannerAdsModule_ProvideBannerAdsRepositoryFactory implements Factory<BannerAdsRepository> {
  private final Provider<BannerAdsDataSource> bannerAdsDataSourceProvider;

  public BannerAdsModule_ProvideBannerAdsRepositoryFactory(
      Provider<BannerAdsDataSource> bannerAdsDataSourceProvider) {
    this.bannerAdsDataSourceProvider = bannerAdsDataSourceProvider;
  }

  @Override
  public BannerAdsRepository get() {
    // Every call resolves the data source Provider afresh, so two get() calls give two
    // repositories unless that Provider itself caches.
    return provideBannerAdsRepository(bannerAdsDataSourceProvider.get());
  }

  public static BannerAdsModule_ProvideBannerAdsRepositoryFactory create(
      Provider<BannerAdsDataSource> bannerAdsDataSourceProvider) {
    return new BannerAdsModule_ProvideBannerAdsRepositoryFactory(bannerAdsDataSourceProvider);
  }

  public static BannerAdsRepository provideBannerAdsRepository(
      BannerAdsDataSource bannerAdsDataSource) {
    // A null from the module fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(BannerAdsModule.INSTANCE.provideBannerAdsRepository(bannerAdsDataSource));
  }
}
