/*
 * Builds a GetSyvoBexCategoriesUseCase from a SyvoBexRepository and a KeyProvider via
 * SyvoBexModule.provideSyvoBexUsecase. Both inputs are fetched from providers on each get(). No
 * scope is recorded, so every get() returns a new use case. This needs a fresh repository and,
 * since KeyProvider's factory also records no scope, possibly a fresh KeyProvider too.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoriesUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyvoBexModule_ProvideSyvoBexUsecaseFactory implements Factory<GetSyvoBexCategoriesUseCase> {
  private final Provider<SyvoBexRepository> syvoBexRepositoryProvider;

  /**
   * Holds a Provider of KeyProvider, not a KeyProvider. get() on it yields the value passed to the
   * module.
   */
  private final Provider<KeyProvider> keyProvider;

  public SyvoBexModule_ProvideSyvoBexUsecaseFactory(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.syvoBexRepositoryProvider = syvoBexRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSyvoBexCategoriesUseCase get() {
    // The repository is fetched before the KeyProvider. If the repository fetch throws, the
    // KeyProvider is never requested and no use case is built.
    return provideSyvoBexUsecase(syvoBexRepositoryProvider.get(), keyProvider.get());
  }

  public static SyvoBexModule_ProvideSyvoBexUsecaseFactory create(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new SyvoBexModule_ProvideSyvoBexUsecaseFactory(syvoBexRepositoryProvider, keyProvider);
  }

  /**
   * Lets a caller that already holds both values skip the providers. The null check still applies.
   */
  public static GetSyvoBexCategoriesUseCase provideSyvoBexUsecase(
      SyvoBexRepository syvoBexRepository, KeyProvider keyProvider) {
    // A null use case from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideSyvoBexUsecase(syvoBexRepository, keyProvider));
  }
}
