/*
 * Supplies SmartTvTokenRepository by passing a TokenRepositoryImpl to
 * AppProvidersModule.provideTokenRepository and returning its result. get() first pulls the
 * implementation from its provider and then calls the static provideTokenRepo. Callers that
 * already hold an implementation can call provideTokenRepo directly.
 */
package np.com.androidtv.di;

import app.di.hilt.AppProvidersModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.androidtv.TokenRepositoryImpl;
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository;

/**
 * Binds the SmartTvTokenRepository interface to TokenRepositoryImpl through the module. The
 * implementation comes from its own provider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MainAppModule_ProvideTokenRepoFactory implements Factory<SmartTvTokenRepository> {
  /**
   * Despite the Singleton metadata, this provider is queried on every get() call, since the
   * factory stores no result.
   */
  private final Provider<TokenRepositoryImpl> tokenProviderImplProvider;

  public MainAppModule_ProvideTokenRepoFactory(
      Provider<TokenRepositoryImpl> tokenProviderImplProvider) {
    this.tokenProviderImplProvider = tokenProviderImplProvider;
  }

  @Override
  public SmartTvTokenRepository get() {
    return provideTokenRepo(tokenProviderImplProvider.get());
  }

  public static MainAppModule_ProvideTokenRepoFactory create(
      Provider<TokenRepositoryImpl> tokenProviderImplProvider) {
    return new MainAppModule_ProvideTokenRepoFactory(tokenProviderImplProvider);
  }

  public static SmartTvTokenRepository provideTokenRepo(TokenRepositoryImpl tokenProviderImpl) {
    // A null from the module throws NullPointerException, so callers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(AppProvidersModule.INSTANCE.provideTokenRepository(tokenProviderImpl));
  }
}
