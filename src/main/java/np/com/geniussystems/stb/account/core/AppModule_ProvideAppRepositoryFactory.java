/*
 * Assembles an AppRepository from two dependencies, a TokenClaimsParser and an AppConfig, each
 * held as a Provider. get resolves both, then provideAppRepository forwards them to
 * AppModule.INSTANCE.provideAppRepository and refuses a null result.
 */
package np.com.geniussystems.stb.account.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.config.AppConfig;
import app.config.TokenClaimsParser;
import app.config.AppModule;

import repository.AppRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppRepositoryFactory implements Factory<AppRepository> {
  private final Provider<TokenClaimsParser> appDataSourceProvider;

  private final Provider<AppConfig> appConfigProvider;

  public AppModule_ProvideAppRepositoryFactory(Provider<TokenClaimsParser> appDataSourceProvider,
      Provider<AppConfig> appConfigProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AppRepository get() {
    // The parser provider is resolved before the config provider because Java evaluates arguments
    // left to right; if either get throws, the module method is never reached.
    return provideAppRepository(appDataSourceProvider.get(), appConfigProvider.get());
  }

  public static AppModule_ProvideAppRepositoryFactory create(
      Provider<TokenClaimsParser> appDataSourceProvider, Provider<AppConfig> appConfigProvider) {
    return new AppModule_ProvideAppRepositoryFactory(appDataSourceProvider, appConfigProvider);
  }

  public static AppRepository provideAppRepository(TokenClaimsParser appDataSource,
      AppConfig appConfig) {
    // A null from the module method turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppRepository(appDataSource, appConfig));
  }
}
