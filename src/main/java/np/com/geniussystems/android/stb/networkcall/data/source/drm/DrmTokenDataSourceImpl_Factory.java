/*
 * Supplies DrmTokenDataSourceImpl objects. get() pulls an ApiService from the stored provider and
 * routes it through newInstance to the constructor, yielding a new object each time.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.drm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * The Named entry records that the ApiService parameter is bound under a name qualifier.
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
public final class DrmTokenDataSourceImpl_Factory implements Factory<DrmTokenDataSourceImpl> {
  // Resolved lazily, so the ApiService is built only when a data source is first requested.
  private final Provider<ApiService> apiServiceProvider;

  public DrmTokenDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DrmTokenDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static DrmTokenDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    // Does not call the provider, so creating the factory has no side effects beyond storing it.
    return new DrmTokenDataSourceImpl_Factory(apiServiceProvider);
  }

  public static DrmTokenDataSourceImpl newInstance(ApiService apiService) {
    return new DrmTokenDataSourceImpl(apiService);
  }
}
