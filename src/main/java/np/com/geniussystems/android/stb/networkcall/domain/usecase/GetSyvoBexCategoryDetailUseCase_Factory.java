/*
 * Each get() asks the repository provider, then the key provider, and hands both to newInstance,
 * which calls the GetSyvoBexCategoryDetailUseCase constructor. The factory stores only the
 * providers, so every get() returns a newly constructed use case. Whether the repository inside it
 * is shared depends on how its provider is bound.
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
 * Builds GetSyvoBexCategoryDetailUseCase from a SyvoBexRepository and a KeyProvider, the same
 * two dependencies as the categories factory. Both are resolved lazily through their providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSyvoBexCategoryDetailUseCase_Factory implements Factory<GetSyvoBexCategoryDetailUseCase> {
  /**
   * Calling get() on this provider is the only way a SyvoBexRepository enters this class.
   */
  private final Provider<SyvoBexRepository> syvoBexRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetSyvoBexCategoryDetailUseCase_Factory(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.syvoBexRepositoryProvider = syvoBexRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSyvoBexCategoryDetailUseCase get() {
    return newInstance(syvoBexRepositoryProvider.get(), keyProvider.get());
  }

  public static GetSyvoBexCategoryDetailUseCase_Factory create(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetSyvoBexCategoryDetailUseCase_Factory(syvoBexRepositoryProvider, keyProvider);
  }

  /**
   * Builds the use case directly when the dependencies are already resolved.
   */
  public static GetSyvoBexCategoryDetailUseCase newInstance(SyvoBexRepository syvoBexRepository,
      KeyProvider keyProvider) {
    return new GetSyvoBexCategoryDetailUseCase(syvoBexRepository, keyProvider);
  }
}
