/*
 * Turns a SyvoBexRepository and a KeyProvider into a GetSyvoBexContentTrailerUseCase. get()
 * resolves both, repository before key provider, and passes them to newInstance, which calls the
 * constructor. The result is not kept, so each get() builds a separate use case. create() is an
 * equivalent way to construct the factory from the two providers.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

/**
 * Builds GetSyvoBexContentTrailerUseCase from a SyvoBexRepository and a KeyProvider. The stored
 * providers are invoked only inside get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSyvoBexContentTrailerUseCase_Factory implements Factory<GetSyvoBexContentTrailerUseCase> {
  private final Provider<SyvoBexRepository> syvoBexRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetSyvoBexContentTrailerUseCase_Factory(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.syvoBexRepositoryProvider = syvoBexRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSyvoBexContentTrailerUseCase get() {
    // Both lookups run on every call, so if a provider returns the same object each time,
    // successive use cases share that dependency.
    return newInstance(syvoBexRepositoryProvider.get(), keyProvider.get());
  }

  public static GetSyvoBexContentTrailerUseCase_Factory create(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetSyvoBexContentTrailerUseCase_Factory(syvoBexRepositoryProvider, keyProvider);
  }

  public static GetSyvoBexContentTrailerUseCase newInstance(
      SyvoBexRepository syvoBexRepository, KeyProvider keyProvider) {
    // No null check is made here; whatever is passed in reaches the constructor unchanged.
    return new GetSyvoBexContentTrailerUseCase(syvoBexRepository, keyProvider);
  }
}
