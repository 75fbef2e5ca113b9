/*
 * Supplies SyvoBexDataSourceImpl objects by resolving an ApiService through a stored provider and
 * passing it to the constructor via newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * With no recorded scope, every get() constructs a new SyvoBexDataSourceImpl. The Named entry
 * ties its ApiService dependency to a name-qualified binding.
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
public final class SyvoBexDataSourceImpl_Factory implements Factory<SyvoBexDataSourceImpl> {
  // Read only inside get(), so the factory can exist before any ApiService has been built. A null
  // provider is not caught here and surfaces as a NullPointerException on the first get().
  private final Provider<ApiService> apiServiceProvider;

  public SyvoBexDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SyvoBexDataSourceImpl get() {
    // Resolves the provider again on each call, so the ApiService each data source gets depends on
    // that provider's own binding.
    return newInstance(apiServiceProvider.get());
  }

  // Wraps the provider without calling it.
  public static SyvoBexDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SyvoBexDataSourceImpl_Factory(apiServiceProvider);
  }

  // Lets a caller skip the provider and supply an ApiService directly.
  public static SyvoBexDataSourceImpl newInstance(ApiService apiService) {
    return new SyvoBexDataSourceImpl(apiService);
  }
}
