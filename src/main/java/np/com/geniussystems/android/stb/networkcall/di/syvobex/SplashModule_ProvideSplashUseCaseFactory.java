/*
 * Builds a GetSplashUseCase from a SplashRepository and a KeyProvider. get() takes one of each
 * from its providers and passes them to the static method, which defers to SplashModule.INSTANCE
 * and rejects null. It ends the splash chain, whose earlier links are the splash data source and
 * repository factories, both driven from an ApiService.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.splash.SplashRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSplashUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashModule_ProvideSplashUseCaseFactory implements Factory<GetSplashUseCase> {
  private final Provider<SplashRepository> splashRepositoryProvider;

  /**
   * Supplies the KeyProvider that goes to the use case next to the repository.
   */
  private final Provider<KeyProvider> keyProvider;

  public SplashModule_ProvideSplashUseCaseFactory(Provider<SplashRepository> splashRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSplashUseCase get() {
    // The repository is resolved first because Java evaluates arguments left to right. If that
    // throws, keyProvider.get() never runs.
    return provideSplashUseCase(splashRepositoryProvider.get(), keyProvider.get());
  }

  public static SplashModule_ProvideSplashUseCaseFactory create(
      Provider<SplashRepository> splashRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new SplashModule_ProvideSplashUseCaseFactory(splashRepositoryProvider, keyProvider);
  }

  public static GetSplashUseCase provideSplashUseCase(SplashRepository splashRepository,
      KeyProvider keyProvider) {
    return Preconditions.checkNotNullFromProvides(SplashModule.INSTANCE.provideSplashUseCase(splashRepository, keyProvider));
  }
}
