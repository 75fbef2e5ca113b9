/*
 * Supplies BannerAdsRepositoryImpl objects on demand. The factory holds only a Provider of
 * BannerAdsDataSource, and get() resolves that provider and hands the result to the static
 * newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.banner.BannerAdsDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BannerAdsRepositoryImpl_Factory implements Factory<BannerAdsRepositoryImpl> {
  // Kept unresolved so that the data source is looked up once per get() call, not when the factory
  // is built.
  private final Provider<BannerAdsDataSource> bannerAdsDataSourceProvider;

  public BannerAdsRepositoryImpl_Factory(
      Provider<BannerAdsDataSource> bannerAdsDataSourceProvider) {
    this.bannerAdsDataSourceProvider = bannerAdsDataSourceProvider;
  }

  @Override
  public BannerAdsRepositoryImpl get() {
    return newInstance(bannerAdsDataSourceProvider.get());
  }

  public static BannerAdsRepositoryImpl_Factory create(
      Provider<BannerAdsDataSource> bannerAdsDataSourceProvider) {
    return new BannerAdsRepositoryImpl_Factory(bannerAdsDataSourceProvider);
  }

  // Callers that already have a BannerAdsDataSource can call this directly and skip the provider.
  public static BannerAdsRepositoryImpl newInstance(BannerAdsDataSource bannerAdsDataSource) {
    return new BannerAdsRepositoryImpl(bannerAdsDataSource);
  }
}
