/*
 * Constructs SplashDataSourceImpl objects for Dagger, resolving their ApiService through a
 * provider at the moment each is requested.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SplashDataSourceImpl_Factory implements Factory<SplashDataSourceImpl> {
  /**
   * Not resolved in the constructor, so building the factory does not trigger ApiService lookup.
   */
  private final Provider<ApiService> apiServiceProvider;

  public SplashDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * A fresh data source per call, built through newInstance.
   */
  @Override
  public SplashDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static SplashDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SplashDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Bypasses the provider entirely.
   */
  public static SplashDataSourceImpl newInstance(ApiService apiService) {
    return new SplashDataSourceImpl(apiService);
  }
}
