/*
 * Builds GetSplashUseCase instances for Dagger by fetching a SplashRepository and a KeyProvider
 * from injected providers and giving them to the use case constructor.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.splash.SplashRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSplashUseCase_Factory implements Factory<GetSplashUseCase> {
  /**
   * Called once per get(), so each new GetSplashUseCase receives whatever repository the provider
   * returns at that moment.
   */
  private final Provider<SplashRepository> splashRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetSplashUseCase_Factory(Provider<SplashRepository> splashRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSplashUseCase get() {
    // The repository is fetched before the key provider; the factory keeps no reference to the
    // returned use case.
    return newInstance(splashRepositoryProvider.get(), keyProvider.get());
  }

  /**
   * Returns a factory holding the two providers without calling either.
   */
  public static GetSplashUseCase_Factory create(Provider<SplashRepository> splashRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetSplashUseCase_Factory(splashRepositoryProvider, keyProvider);
  }

  public static GetSplashUseCase newInstance(SplashRepository splashRepository,
      KeyProvider keyProvider) {
    // Direct construction path that bypasses providers, also used by get().
    return new GetSplashUseCase(splashRepository, keyProvider);
  }
}
