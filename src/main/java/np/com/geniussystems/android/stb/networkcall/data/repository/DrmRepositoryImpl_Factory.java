/*
 * Assembles DrmRepositoryImpl objects. The factory stores a Provider of DrmTokenDataSource, and
 * get() takes one token data source from it and passes it to newInstance, which calls the
 * repository constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.drm.DrmTokenDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DrmRepositoryImpl_Factory implements Factory<DrmRepositoryImpl> {
  private final Provider<DrmTokenDataSource> drmTokenDataSourceProvider;

  public DrmRepositoryImpl_Factory(Provider<DrmTokenDataSource> drmTokenDataSourceProvider) {
    this.drmTokenDataSourceProvider = drmTokenDataSourceProvider;
  }

  @Override
  public DrmRepositoryImpl get() {
    return newInstance(drmTokenDataSourceProvider.get());
  }

  // The provider is only stored here, so creating the factory builds no DrmTokenDataSource. That
  // lookup happens on the first get() and again on every later one.
  public static DrmRepositoryImpl_Factory create(
      Provider<DrmTokenDataSource> drmTokenDataSourceProvider) {
    return new DrmRepositoryImpl_Factory(drmTokenDataSourceProvider);
  }

  public static DrmRepositoryImpl newInstance(DrmTokenDataSource drmTokenDataSource) {
    return new DrmRepositoryImpl(drmTokenDataSource);
  }
}
