/*
 * Builds an AdsUseCase from two dependencies, an AdsRepository and a KeyProvider, by calling
 * AdsModule.INSTANCE.provideAdsUseCase. Both are held as Providers and resolved only inside get(),
 * so a new use case is made per call.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.ads.AdsRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.AdsUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdsModule_ProvideAdsUseCaseFactory implements Factory<AdsUseCase> {
  private final Provider<AdsRepository> adsRepositoryProvider;

  /**
   * Holds a Provider of KeyProvider, not a KeyProvider itself; it is unwrapped once per get().
   */
  private final Provider<KeyProvider> keyProvider;

  public AdsModule_ProvideAdsUseCaseFactory(Provider<AdsRepository> adsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public AdsUseCase get() {
    // Java evaluates arguments left to right, so the repository is resolved before the
    // KeyProvider. If the repository chain throws, the KeyProvider is never requested.
    return provideAdsUseCase(adsRepositoryProvider.get(), keyProvider.get());
  }

  public static AdsModule_ProvideAdsUseCaseFactory create(
      Provider<AdsRepository> adsRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new AdsModule_ProvideAdsUseCaseFactory(adsRepositoryProvider, keyProvider);
  }

  public static AdsUseCase provideAdsUseCase(AdsRepository adsRepository, KeyProvider keyProvider) {
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideAdsUseCase(adsRepository, keyProvider));
  }
}
