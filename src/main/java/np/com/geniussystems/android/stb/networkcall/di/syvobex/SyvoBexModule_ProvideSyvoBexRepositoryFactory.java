/*
 * Produces a SyvoBexRepository by wrapping a SyvoBexDataSource through
 * SyvoBexModule.provideSyvoBexRepository. It sits between the data-source factory and the use-case
 * factory in this package.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.syvobex.SyvoBexDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository;

/**
 * No scope or qualifier is recorded here. Each get() builds a new repository over whatever data
 * source its provider returns.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyvoBexModule_ProvideSyvoBexRepositoryFactory implements Factory<SyvoBexRepository> {
  /**
   * The provider is stored and not called until get(). Creating the factory therefore builds no
   * data source, API service or HTTP client.
   */
  private final Provider<SyvoBexDataSource> syvoBexDataSourceProvider;

  public SyvoBexModule_ProvideSyvoBexRepositoryFactory(
      Provider<SyvoBexDataSource> syvoBexDataSourceProvider) {
    this.syvoBexDataSourceProvider = syvoBexDataSourceProvider;
  }

  @Override
  public SyvoBexRepository get() {
    // Asks for a fresh data source each time. The SyvoBexDataSource factory records no scope, so
    // consecutive repositories need not share one.
    return provideSyvoBexRepository(syvoBexDataSourceProvider.get());
  }

  public static SyvoBexModule_ProvideSyvoBexRepositoryFactory create(
      Provider<SyvoBexDataSource> syvoBexDataSourceProvider) {
    return new SyvoBexModule_ProvideSyvoBexRepositoryFactory(syvoBexDataSourceProvider);
  }

  /**
   * Static form for a caller holding a data source. The null check is the same as in get().
   */
  public static SyvoBexRepository provideSyvoBexRepository(
      SyvoBexDataSource syvoBexDataSource) {
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideSyvoBexRepository(syvoBexDataSource));
  }
}
