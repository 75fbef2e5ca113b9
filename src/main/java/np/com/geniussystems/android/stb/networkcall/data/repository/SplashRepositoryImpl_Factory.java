/*
 * Provides SplashRepositoryImpl objects. The factory keeps a SplashDataSource provider and, on
 * each get, asks it for a data source before calling the repository constructor through
 * newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.splash.SplashDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashRepositoryImpl_Factory implements Factory<SplashRepositoryImpl> {
  private final Provider<SplashDataSource> splashDataSourceProvider;

  public SplashRepositoryImpl_Factory(Provider<SplashDataSource> splashDataSourceProvider) {
    this.splashDataSourceProvider = splashDataSourceProvider;
  }

  // Resolving the data source is deferred to this call, so building the factory never touches the
  // data source.
  @Override
  public SplashRepositoryImpl get() {
    return newInstance(splashDataSourceProvider.get());
  }

  public static SplashRepositoryImpl_Factory create(
      Provider<SplashDataSource> splashDataSourceProvider) {
    return new SplashRepositoryImpl_Factory(splashDataSourceProvider);
  }

  // A plain constructor call, shared by get and by direct callers so both go through one
  // construction path.
  public static SplashRepositoryImpl newInstance(SplashDataSource splashDataSource) {
    return new SplashRepositoryImpl(splashDataSource);
  }
}
