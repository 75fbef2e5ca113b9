/*
 * Builds GetDrmTokenUseCase objects from a DrmRepository and a KeyProvider. Both providers are
 * kept unresolved. get() asks each for a value, repository first, and hands them to newInstance,
 * so every get() returns a separately constructed use case.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.drm.DrmRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDrmTokenUseCase_Factory implements Factory<GetDrmTokenUseCase> {
  private final Provider<DrmRepository> drmRepositoryProvider;

  /**
   * This is a Provider of KeyProvider, so calling get() on it yields the KeyProvider itself.
   */
  private final Provider<KeyProvider> keyProvider;

  public GetDrmTokenUseCase_Factory(Provider<DrmRepository> drmRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.drmRepositoryProvider = drmRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetDrmTokenUseCase get() {
    return newInstance(drmRepositoryProvider.get(), keyProvider.get());
  }

  public static GetDrmTokenUseCase_Factory create(Provider<DrmRepository> drmRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetDrmTokenUseCase_Factory(drmRepositoryProvider, keyProvider);
  }

  /**
   * Builds the use case from dependencies that are already resolved, with no lookup and no null
   * check.
   */
  public static GetDrmTokenUseCase newInstance(DrmRepository drmRepository, KeyProvider keyProvider) {
    return new GetDrmTokenUseCase(drmRepository, keyProvider);
  }
}
