/*
 * Dagger factory for the AdsDataSource binding of AdsModule. On each get() it resolves the
 * Named-qualified ApiService from its Provider and calls AdsModule.INSTANCE.provideAdsDataSource
 * with it. The result is the type the ads repository factory takes.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.ads.AdsDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AdsModule_ProvideAdsDataSourceFactory implements Factory<AdsDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public AdsModule_ProvideAdsDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AdsDataSource get() {
    // The ApiService is resolved here rather than in the constructor, so the factory can exist
    // before the service does.
    return provideAdsDataSource(apiServiceProvider.get());
  }

  public static AdsModule_ProvideAdsDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new AdsModule_ProvideAdsDataSourceFactory(apiServiceProvider);
  }

  public static AdsDataSource provideAdsDataSource(ApiService apiService) {
    // checkNotNullFromProvides turns a null from the module into NullPointerException, keeping the
    // binding non-null.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideAdsDataSource(apiService));
  }
}
