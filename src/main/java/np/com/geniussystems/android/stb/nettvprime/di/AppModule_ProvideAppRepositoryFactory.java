/*
 * Builds the singleton-scoped JwtSource binding from two dependencies, an AppDataSource and an
 * AppConfig, each pulled from its own provider and passed to the module's provideAppRepository.
 * Only the providers are stored, so nothing is resolved until get() runs.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import datasource.AppDataSource;

import di.AppModule;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.nettvprime.core.AppConfig;

import app.repository.JwtSource;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppRepositoryFactory implements Factory<JwtSource> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<AppConfig> appConfigProvider;

  public AppModule_ProvideAppRepositoryFactory(Provider<AppDataSource> appDataSourceProvider,
      Provider<AppConfig> appConfigProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public JwtSource get() {
    // Java evaluates arguments left to right, so the AppDataSource is resolved before the
    // AppConfig on each call, and an exception from the first stops the second from being asked.
    return provideAppRepository(appDataSourceProvider.get(), appConfigProvider.get());
  }

  public static AppModule_ProvideAppRepositoryFactory create(
      Provider<AppDataSource> appDataSourceProvider, Provider<AppConfig> appConfigProvider) {
    return new AppModule_ProvideAppRepositoryFactory(appDataSourceProvider, appConfigProvider);
  }

  public static JwtSource provideAppRepository(AppDataSource appDataSource, AppConfig appConfig) {
    // A null JwtSource from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppRepository(appDataSource, appConfig));
  }
}
