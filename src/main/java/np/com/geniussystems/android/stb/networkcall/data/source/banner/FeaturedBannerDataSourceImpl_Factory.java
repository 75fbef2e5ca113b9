/*
 * Builds FeaturedBannerDataSourceImpl objects by drawing an ApiService from a provider held since
 * construction and passing it to the constructor through newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeaturedBannerDataSourceImpl_Factory implements Factory<FeaturedBannerDataSourceImpl> {
  // Held for the factory's lifetime and queried lazily. A null provider is stored as is and only
  // fails, with a NullPointerException, once get() runs.
  private final Provider<ApiService> apiServiceProvider;

  public FeaturedBannerDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FeaturedBannerDataSourceImpl get() {
    // Each call yields a new data source, because the binding is unscoped.
    return newInstance(apiServiceProvider.get());
  }

  // Static entry point that wraps the provider without resolving it, so no ApiService is built
  // until get().
  public static FeaturedBannerDataSourceImpl_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new FeaturedBannerDataSourceImpl_Factory(apiServiceProvider);
  }

  public static FeaturedBannerDataSourceImpl newInstance(ApiService apiService) {
    return new FeaturedBannerDataSourceImpl(apiService);
  }
}
