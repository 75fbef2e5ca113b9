/*
 * Wires PackageBuyDataSourceImpl into Dagger: create or the constructor stores an ApiService
 * provider, and each get() call resolves it and builds the data source through newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.package_buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PackageBuyDataSourceImpl_Factory implements Factory<PackageBuyDataSourceImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public PackageBuyDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * No memoization, so two calls return two separate data sources.
   */
  @Override
  public PackageBuyDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Same result as the public constructor.
   */
  public static PackageBuyDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PackageBuyDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Lets callers construct with a concrete ApiService, bypassing the provider.
   */
  public static PackageBuyDataSourceImpl newInstance(ApiService apiService) {
    return new PackageBuyDataSourceImpl(apiService);
  }
}
