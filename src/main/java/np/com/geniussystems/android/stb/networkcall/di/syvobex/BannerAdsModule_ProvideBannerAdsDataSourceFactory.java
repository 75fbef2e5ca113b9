/*
 * Dagger factory for the BannerAdsDataSource binding of BannerAdsModule. get() pulls the
 * javax.inject.Named-qualified ApiService from its Provider and passes it to
 * BannerAdsModule.INSTANCE.provideBannerAdsDataSource. The resulting type is what the banner ads
 * repository factory depends on.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.banner.BannerAdsDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class BannerAdsModule_ProvideBannerAdsDataSourceFactory implements Factory<BannerAdsDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public BannerAdsModule_ProvideBannerAdsDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BannerAdsDataSource get() {
    // Resolving here, not in the constructor, defers getting the ApiService until a data source is
    // actually requested.
    return provideBannerAdsDataSource(apiServiceProvider.get());
  }

  public static BannerAdsModule_ProvideBannerAdsDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new BannerAdsModule_ProvideBannerAdsDataSourceFactory(apiServiceProvider);
  }

  public static BannerAdsDataSource provideBannerAdsDataSource(ApiService apiService) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(BannerAdsModule.INSTANCE.provideBannerAdsDataSource(apiService));
  }
}
