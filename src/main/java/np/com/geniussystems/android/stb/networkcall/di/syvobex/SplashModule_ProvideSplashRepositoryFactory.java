/*
 * Creates a SplashRepository from a SplashDataSource. get() resolves the data source through its
 * provider, and the static method hands it to SplashModule.INSTANCE and refuses a null result.
 * SplashModule_ProvideSplashDataSourceFactory can supply the data source, and this factory can in
 * turn feed SplashModule_ProvideSplashUseCaseFactory.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.splash.SplashDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.splash.SplashRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashModule_ProvideSplashRepositoryFactory implements Factory<SplashRepository> {
  /**
   * Queried once per get(); never at construction.
   */
  private final Provider<SplashDataSource> splashDataSourceProvider;

  public SplashModule_ProvideSplashRepositoryFactory(
      Provider<SplashDataSource> splashDataSourceProvider) {
    this.splashDataSourceProvider = splashDataSourceProvider;
  }

  @Override
  public SplashRepository get() {
    return provideSplashRepository(splashDataSourceProvider.get());
  }

  public static SplashModule_ProvideSplashRepositoryFactory create(
      Provider<SplashDataSource> splashDataSourceProvider) {
    return new SplashModule_ProvideSplashRepositoryFactory(splashDataSourceProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null.
   */
  public static SplashRepository provideSplashRepository(SplashDataSource splashDataSource) {
    return Preconditions.checkNotNullFromProvides(SplashModule.INSTANCE.provideSplashRepository(splashDataSource));
  }
}
