/*
 * Builds SyvoBexRepositoryImpl objects for injection. get() resolves the provider and passes the
 * data source to the static newInstance, the one place where the constructor is called.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.syvobex.SyvoBexDataSource;

/**
 * Unscoped factory for SyvoBexRepositoryImpl. It stores only the provider and asks it for a
 * SyvoBexDataSource on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyvoBexRepositoryImpl_Factory implements Factory<SyvoBexRepositoryImpl> {
  private final Provider<SyvoBexDataSource> syvoBexDataSourceProvider;

  // Accepts the provider without checking it. A null provider fails only later, with a
  // NullPointerException inside get().
  public SyvoBexRepositoryImpl_Factory(Provider<SyvoBexDataSource> syvoBexDataSourceProvider) {
    this.syvoBexDataSourceProvider = syvoBexDataSourceProvider;
  }

  @Override
  public SyvoBexRepositoryImpl get() {
    return newInstance(syvoBexDataSourceProvider.get());
  }

  public static SyvoBexRepositoryImpl_Factory create(
      Provider<SyvoBexDataSource> syvoBexDataSourceProvider) {
    return new SyvoBexRepositoryImpl_Factory(syvoBexDataSourceProvider);
  }

  // Callers that already hold a SyvoBexDataSource can use this directly and skip both the factory
  // and the provider.
  public static SyvoBexRepositoryImpl newInstance(SyvoBexDataSource syvoBexDataSource) {
    return new SyvoBexRepositoryImpl(syvoBexDataSource);
  }
}
