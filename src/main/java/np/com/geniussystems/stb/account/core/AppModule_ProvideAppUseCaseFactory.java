/*
 * Produces an AppUseCase from an AppRepository and a SmartTvTokenRepository. get resolves both
 * providers and passes the results to provideAppUseCase, which calls
 * AppModule.INSTANCE.provideSessionManager and checks that the returned object is not null.
 */
package np.com.geniussystems.stb.account.core;

import usecase.AppUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository;

import app.config.AppModule;

import repository.AppRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppUseCaseFactory implements Factory<AppUseCase> {
  private final Provider<AppRepository> appRepositoryProvider;

  /**
   * Held as a Provider so the token repository is looked up only when get runs, together with the
   * repository, never at construction.
   */
  private final Provider<SmartTvTokenRepository> tokenRepoProvider;

  public AppModule_ProvideAppUseCaseFactory(Provider<AppRepository> appRepositoryProvider,
      Provider<SmartTvTokenRepository> tokenRepoProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.tokenRepoProvider = tokenRepoProvider;
  }

  @Override
  public AppUseCase get() {
    return provideAppUseCase(appRepositoryProvider.get(), tokenRepoProvider.get());
  }

  public static AppModule_ProvideAppUseCaseFactory create(
      Provider<AppRepository> appRepositoryProvider,
      Provider<SmartTvTokenRepository> tokenRepoProvider) {
    return new AppModule_ProvideAppUseCaseFactory(appRepositoryProvider, tokenRepoProvider);
  }

  public static AppUseCase provideAppUseCase(AppRepository appRepository,
      SmartTvTokenRepository tokenRepo) {
    // The module method receives the repositories in the same order as the parameters; a null
    // return raises NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionManager(appRepository, tokenRepo));
  }
}
