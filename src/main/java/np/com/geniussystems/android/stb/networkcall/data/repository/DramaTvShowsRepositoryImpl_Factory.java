/*
 * Produces DramaTvShowsRepositoryImpl objects from a Provider of the concrete
 * DramaTvShowsDataSourceImpl rather than an interface type, which ties the binding to that class.
 * get() resolves the provider and delegates to newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.drama.DramaTvShowsDataSourceImpl;

/**
 * The Singleton scope is only recorded as metadata here. get() still builds a new repository on
 * every call, so reuse of a single instance depends on the holder of this factory caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DramaTvShowsRepositoryImpl_Factory implements Factory<DramaTvShowsRepositoryImpl> {
  private final Provider<DramaTvShowsDataSourceImpl> dramaTvShowsDataSourceProvider;

  public DramaTvShowsRepositoryImpl_Factory(
      Provider<DramaTvShowsDataSourceImpl> dramaTvShowsDataSourceProvider) {
    this.dramaTvShowsDataSourceProvider = dramaTvShowsDataSourceProvider;
  }

  @Override
  public DramaTvShowsRepositoryImpl get() {
    return newInstance(dramaTvShowsDataSourceProvider.get());
  }

  public static DramaTvShowsRepositoryImpl_Factory create(
      Provider<DramaTvShowsDataSourceImpl> dramaTvShowsDataSourceProvider) {
    return new DramaTvShowsRepositoryImpl_Factory(dramaTvShowsDataSourceProvider);
  }

  public static DramaTvShowsRepositoryImpl newInstance(
      DramaTvShowsDataSourceImpl dramaTvShowsDataSourceImpl) {
    return new DramaTvShowsRepositoryImpl(dramaTvShowsDataSourceImpl);
  }
}
