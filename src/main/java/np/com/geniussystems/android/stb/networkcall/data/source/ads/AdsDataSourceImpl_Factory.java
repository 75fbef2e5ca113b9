/*
 * Supplies AdsDataSourceImpl objects, each built around an ApiService obtained from the stored
 * provider when get runs.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.ads;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * Lists javax.inject.Named as a qualifier involved in this binding, unlike the repository
 * factories, whose qualifier list is empty.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdsDataSourceImpl_Factory implements Factory<AdsDataSourceImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public AdsDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AdsDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AdsDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new AdsDataSourceImpl_Factory(apiServiceProvider);
  }

  // Takes the ApiService directly; get supplies it by calling the provider first.
  public static AdsDataSourceImpl newInstance(ApiService apiService) {
    return new AdsDataSourceImpl(apiService);
  }
}
