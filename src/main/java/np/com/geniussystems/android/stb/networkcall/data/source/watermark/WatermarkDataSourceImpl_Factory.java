/*
 * Creates WatermarkDataSourceImpl objects for Dagger. The factory keeps only a Provider of
 * ApiService. The service is requested at each get() and fed to the constructor via newInstance,
 * so the factory can be built before any ApiService exists.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.watermark;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WatermarkDataSourceImpl_Factory implements Factory<WatermarkDataSourceImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public WatermarkDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WatermarkDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Used by the wiring to build the factory from a Provider without resolving that Provider yet.
   */
  public static WatermarkDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new WatermarkDataSourceImpl_Factory(apiServiceProvider);
  }

  public static WatermarkDataSourceImpl newInstance(ApiService apiService) {
    return new WatermarkDataSourceImpl(apiService);
  }
}
