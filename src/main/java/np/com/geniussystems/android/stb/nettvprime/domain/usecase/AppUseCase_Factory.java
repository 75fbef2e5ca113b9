/*
 * Builds a SessionProvider for Dagger from three dependencies. get() resolves a JwtSource, a
 * SmartTvTokenRepository and a UserAgentRepository from their providers in that order. It passes
 * them to newInstance, which calls the SessionProvider constructor directly. create() wraps the
 * same three providers in a new factory.
 */
package np.com.geniussystems.android.stb.nettvprime.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.repository.JwtSource;

import app.auth3.SessionProvider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppUseCase_Factory implements Factory<SessionProvider> {
  /**
   * Supplies the JwtSource that newInstance passes as SessionProvider's first argument.
   */
  private final Provider<JwtSource> appRepositoryProvider;

  private final Provider<SmartTvTokenRepository> tokenRepoProvider;

  private final Provider<UserAgentRepository> userAgentRepositoryProvider;

  public AppUseCase_Factory(Provider<JwtSource> appRepositoryProvider,
      Provider<SmartTvTokenRepository> tokenRepoProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.userAgentRepositoryProvider = userAgentRepositoryProvider;
  }

  @Override
  public SessionProvider get() {
    // Each call queries all three providers afresh, left to right; whether the results are shared
    // across calls depends on those providers, not on this factory.
    return newInstance(appRepositoryProvider.get(), tokenRepoProvider.get(), userAgentRepositoryProvider.get());
  }

  public static AppUseCase_Factory create(Provider<JwtSource> appRepositoryProvider,
      Provider<SmartTvTokenRepository> tokenRepoProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider) {
    return new AppUseCase_Factory(appRepositoryProvider, tokenRepoProvider, userAgentRepositoryProvider);
  }

  public static SessionProvider newInstance(JwtSource appRepository,
      SmartTvTokenRepository tokenRepo, UserAgentRepository userAgentRepository) {
    return new SessionProvider(appRepository, tokenRepo, userAgentRepository);
  }
}
