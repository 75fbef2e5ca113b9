/*
 * Supplies BannerAdsDataSourceImpl objects to the Dagger graph. get() asks the stored provider for
 * an ApiService and passes it to newInstance, which calls the constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * The empty scope entry marks the binding unscoped, and the Named entry records that the
 * ApiService parameter carries a name qualifier.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BannerAdsDataSourceImpl_Factory implements Factory<BannerAdsDataSourceImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public BannerAdsDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BannerAdsDataSourceImpl get() {
    // Asks the provider again on every call, so whether instances share one ApiService depends on
    // how that provider is bound.
    return newInstance(apiServiceProvider.get());
  }

  public static BannerAdsDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BannerAdsDataSourceImpl_Factory(apiServiceProvider);
  }

  public static BannerAdsDataSourceImpl newInstance(ApiService apiService) {
    return new BannerAdsDataSourceImpl(apiService);
  }
}
