/*
 * Builds a GetDrmTokenUseCase from a DrmRepository and a KeyProvider through
 * DrmTokenModule.INSTANCE. No scope is recorded, so each get() asks both providers again and
 * returns a new use case.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.drm.DrmRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetDrmTokenUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DrmTokenModule_ProvideDrmTokenUseCaseFactory implements Factory<GetDrmTokenUseCase> {
  private final Provider<DrmRepository> drmRepositoryProvider;

  /**
   * Holds a Provider of KeyProvider, despite the field's name; calling keyProvider.get() yields
   * the KeyProvider itself.
   */
  private final Provider<KeyProvider> keyProvider;

  public DrmTokenModule_ProvideDrmTokenUseCaseFactory(
      Provider<DrmRepository> drmRepositoryProvider, Provider<KeyProvider> keyProvider) {
    this.drmRepositoryProvider = drmRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetDrmTokenUseCase get() {
    // The repository is requested before the key provider, in the module method's parameter order.
    // If the repository fetch throws, the KeyProvider is never requested.
    return provideDrmTokenUseCase(drmRepositoryProvider.get(), keyProvider.get());
  }

  public static DrmTokenModule_ProvideDrmTokenUseCaseFactory create(
      Provider<DrmRepository> drmRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new DrmTokenModule_ProvideDrmTokenUseCaseFactory(drmRepositoryProvider, keyProvider);
  }

  public static GetDrmTokenUseCase provideDrmTokenUseCase(DrmRepository drmRepository,
      KeyProvider keyProvider) {
    // A null from the module becomes a NullPointerException here, not a null use case.
    return Preconditions.checkNotNullFromProvides(DrmTokenModule.INSTANCE.provideDrmTokenUseCase(drmRepository, keyProvider));
  }
}
