/*
 * Builds a SyvoBexDataSource by giving an ApiService to SyvoBexModule.provideSyvoBexDataSource. A
 * null result is rejected.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.syvobex.SyvoBexDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SyvoBexModule_ProvideSyvoBexDataSourceFactory implements Factory<SyvoBexDataSource> {
  /**
   * Fetched per get(). The ApiService factory in this package records Singleton scope, but that
   * factory does not cache on its own.
   */
  private final Provider<ApiService> apiServiceProvider;

  public SyvoBexModule_ProvideSyvoBexDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SyvoBexDataSource get() {
    // The ApiService is requested first. If that throws, the module is not called.
    return provideSyvoBexDataSource(apiServiceProvider.get());
  }

  public static SyvoBexModule_ProvideSyvoBexDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new SyvoBexModule_ProvideSyvoBexDataSourceFactory(apiServiceProvider);
  }

  public static SyvoBexDataSource provideSyvoBexDataSource(ApiService apiService) {
    // A null data source from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideSyvoBexDataSource(apiService));
  }
}
