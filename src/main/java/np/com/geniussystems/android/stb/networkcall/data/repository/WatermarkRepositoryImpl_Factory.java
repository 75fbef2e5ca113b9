/*
 * Creates WatermarkRepositoryImpl for the dependency graph. A WatermarkDataSource provider passed
 * to create or the constructor is kept, and get resolves it on demand and builds the repository
 * through newInstance. Because of this, the data source need not be available until get runs.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.watermark.WatermarkDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatermarkRepositoryImpl_Factory implements Factory<WatermarkRepositoryImpl> {
  private final Provider<WatermarkDataSource> watermarkDataSourceProvider;

  public WatermarkRepositoryImpl_Factory(Provider<WatermarkDataSource> watermarkDataSourceProvider) {
    this.watermarkDataSourceProvider = watermarkDataSourceProvider;
  }

  // Calls the provider on every invocation; any caching of the data source lives in the provider,
  // not here.
  @Override
  public WatermarkRepositoryImpl get() {
    return newInstance(watermarkDataSourceProvider.get());
  }

  public static WatermarkRepositoryImpl_Factory create(
      Provider<WatermarkDataSource> watermarkDataSourceProvider) {
    return new WatermarkRepositoryImpl_Factory(watermarkDataSourceProvider);
  }

  public static WatermarkRepositoryImpl newInstance(WatermarkDataSource watermarkDataSource) {
    return new WatermarkRepositoryImpl(watermarkDataSource);
  }
}
