/*
 * Produces a FeaturedBannerDataSource for the injection graph by handing an ApiService, fetched
 * from its provider on each get(), to the featured banner module's provides method. The static
 * method lets code skip the factory and call the module directly with an ApiService it already
 * holds.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.banner.FeaturedBannerDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FeaturedBannerModule_ProvideFeaturedBannerDataSourceFactory implements Factory<FeaturedBannerDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public FeaturedBannerModule_ProvideFeaturedBannerDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FeaturedBannerDataSource get() {
    return provideFeaturedBannerDataSource(apiServiceProvider.get());
  }

  public static FeaturedBannerModule_ProvideFeaturedBannerDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new FeaturedBannerModule_ProvideFeaturedBannerDataSourceFactory(apiServiceProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null, because the binding is not
   * marked nullable, so callers never receive null.
   */
  public static FeaturedBannerDataSource provideFeaturedBannerDataSource(ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(FeaturedBannerModule.INSTANCE.provideFeaturedBannerDataSource(apiService));
  }
}
