/*
 * Supplies a WatermarkDataSource built from an ApiService. get() resolves the service from its
 * provider and passes it to the static provideWatermarkDataSource. That method forwards to
 * WatermarkModule.INSTANCE and requires a non-null result.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.watermark.WatermarkDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WatermarkModule_ProvideWatermarkDataSourceFactory implements Factory<WatermarkDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public WatermarkModule_ProvideWatermarkDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WatermarkDataSource get() {
    // The service is requested on every call; reuse of one ApiService depends entirely on the
    // provider given to the constructor.
    return provideWatermarkDataSource(apiServiceProvider.get());
  }

  public static WatermarkModule_ProvideWatermarkDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new WatermarkModule_ProvideWatermarkDataSourceFactory(apiServiceProvider);
  }

  public static WatermarkDataSource provideWatermarkDataSource(ApiService apiService) {
    // Throws NullPointerException if the module returns null, so the data source is never null.
    return Preconditions.checkNotNullFromProvides(WatermarkModule.INSTANCE.provideWatermarkDataSource(apiService));
  }
}
