/*
 * Constructs AppRepositoryImpl directly through its constructor from a TokenClaimsParser and an
 * AppConfig, each held as a Provider. Unlike the module-based factories it runs no null check,
 * since a constructor call cannot return null.
 */
package np.com.geniussystems.stb.account.repo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.config.AppConfig;
import app.config.TokenClaimsParser;

import repository.AppRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppRepositoryImpl_Factory implements Factory<AppRepositoryImpl> {
  private final Provider<TokenClaimsParser> appDataSourceProvider;

  private final Provider<AppConfig> appConfigProvider;

  public AppRepositoryImpl_Factory(Provider<TokenClaimsParser> appDataSourceProvider,
      Provider<AppConfig> appConfigProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AppRepositoryImpl get() {
    // Both providers are resolved on every call, the parser first, and a new AppRepositoryImpl is
    // returned each time because nothing is cached.
    return newInstance(appDataSourceProvider.get(), appConfigProvider.get());
  }

  public static AppRepositoryImpl_Factory create(Provider<TokenClaimsParser> appDataSourceProvider,
      Provider<AppConfig> appConfigProvider) {
    return new AppRepositoryImpl_Factory(appDataSourceProvider, appConfigProvider);
  }

  public static AppRepositoryImpl newInstance(TokenClaimsParser appDataSource,
      AppConfig appConfig) {
    return new AppRepositoryImpl(appDataSource, appConfig);
  }
}
