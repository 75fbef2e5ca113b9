/*
 * Supplies a DrmRepository to whoever asks this factory for one. It takes a DrmTokenDataSource
 * from the stored Provider and hands it to DrmTokenModule.INSTANCE. Building the factory, through
 * create() or the constructor, only stores that provider, so no data source is requested until
 * get() runs.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.drm.DrmTokenDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.drm.DrmRepository;

/**
 * This factory calls DrmTokenModule, not SyvoBexModule, though both live in the same package. No
 * scope is recorded, so each get() requests a data source and returns a new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DrmTokenModule_ProvideDrmTokenRepositoryFactory implements Factory<DrmRepository> {
  /**
   * Read on every get(). Nothing is cached, so the data source's lifetime depends on how this
   * provider is bound.
   */
  private final Provider<DrmTokenDataSource> drmTokenDataSourceProvider;

  public DrmTokenModule_ProvideDrmTokenRepositoryFactory(
      Provider<DrmTokenDataSource> drmTokenDataSourceProvider) {
    this.drmTokenDataSourceProvider = drmTokenDataSourceProvider;
  }

  @Override
  public DrmRepository get() {
    // The data source is fetched first. If that fetch throws, the module method is never reached.
    return provideDrmTokenRepository(drmTokenDataSourceProvider.get());
  }

  public static DrmTokenModule_ProvideDrmTokenRepositoryFactory create(
      Provider<DrmTokenDataSource> drmTokenDataSourceProvider) {
    return new DrmTokenModule_ProvideDrmTokenRepositoryFactory(drmTokenDataSourceProvider);
  }

  /**
   * Static entry point for a caller that already holds a data source. It skips the Provider but
   * keeps the same null check.
   */
  public static DrmRepository provideDrmTokenRepository(DrmTokenDataSource drmTokenDataSource) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(DrmTokenModule.INSTANCE.provideDrmTokenRepository(drmTokenDataSource));
  }
}
