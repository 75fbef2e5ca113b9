/*
 * Assembles the singleton-scoped SessionProvider by resolving three dependencies, a JwtSource, a
 * SmartTvTokenRepository and a UserAgentRepository, and passing them to the module's
 * provideSessionManager. The factory holds only providers. Each get() resolves all three again
 * before delegating to the static provideAppUseCase, which callers holding the three values can
 * use directly.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.AppModule;

import javax.inject.Provider;

import app.repository.JwtSource;

import app.auth3.SessionProvider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppUseCaseFactory implements Factory<SessionProvider> {
  private final Provider<JwtSource> appRepositoryProvider;

  private final Provider<SmartTvTokenRepository> tokenRepoProvider;

  private final Provider<UserAgentRepository> userAgentRepositoryProvider;

  public AppModule_ProvideAppUseCaseFactory(Provider<JwtSource> appRepositoryProvider,
      Provider<SmartTvTokenRepository> tokenRepoProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.userAgentRepositoryProvider = userAgentRepositoryProvider;
  }

  @Override
  public SessionProvider get() {
    // Arguments are evaluated left to right, so the JwtSource provider runs first, then the token
    // repository, then the user agent repository. A failure in an earlier provider keeps the later
    // ones from being asked.
    return provideAppUseCase(appRepositoryProvider.get(), tokenRepoProvider.get(), userAgentRepositoryProvider.get());
  }

  public static AppModule_ProvideAppUseCaseFactory create(
      Provider<JwtSource> appRepositoryProvider, Provider<SmartTvTokenRepository> tokenRepoProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider) {
    return new AppModule_ProvideAppUseCaseFactory(appRepositoryProvider, tokenRepoProvider, userAgentRepositoryProvider);
  }

  public static SessionProvider provideAppUseCase(JwtSource appRepository,
      SmartTvTokenRepository tokenRepo, UserAgentRepository userAgentRepository) {
    // NullPointerException follows if the module yields null, so callers of this static method
    // also get either a non-null SessionProvider or an exception.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionManager(appRepository, tokenRepo, userAgentRepository));
  }
}
