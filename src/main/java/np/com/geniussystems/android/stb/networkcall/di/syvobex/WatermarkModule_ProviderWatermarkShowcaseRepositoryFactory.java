/*
 * Builds a WatermarkRepository from a WatermarkDataSource. get() obtains the data source through
 * its provider and passes it to the static providerWatermarkShowcaseRepository. That method
 * delegates to WatermarkModule.INSTANCE and null-checks the result. The data-source type it
 * consumes is what WatermarkModule_ProvideWatermarkDataSourceFactory yields.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.watermark.WatermarkDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.watermark.WatermarkRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatermarkModule_ProviderWatermarkShowcaseRepositoryFactory implements Factory<WatermarkRepository> {
  /**
   * Resolved only inside get(); the factory stores the provider, not a data source.
   */
  private final Provider<WatermarkDataSource> watermarkDataSourceProvider;

  public WatermarkModule_ProviderWatermarkShowcaseRepositoryFactory(
      Provider<WatermarkDataSource> watermarkDataSourceProvider) {
    this.watermarkDataSourceProvider = watermarkDataSourceProvider;
  }

  @Override
  public WatermarkRepository get() {
    // Every request repeats the data-source lookup and the module call, so this class does not
    // hold one shared repository.
    return providerWatermarkShowcaseRepository(watermarkDataSourceProvider.get());
  }

  public static WatermarkModule_ProviderWatermarkShowcaseRepositoryFactory create(
      Provider<WatermarkDataSource> watermarkDataSourceProvider) {
    return new WatermarkModule_ProviderWatermarkShowcaseRepositoryFactory(watermarkDataSourceProvider);
  }

  public static WatermarkRepository providerWatermarkShowcaseRepository(
      WatermarkDataSource watermarkDataSource) {
    // checkNotNullFromProvides converts a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WatermarkModule.INSTANCE.providerWatermarkShowcaseRepository(watermarkDataSource));
  }
}
