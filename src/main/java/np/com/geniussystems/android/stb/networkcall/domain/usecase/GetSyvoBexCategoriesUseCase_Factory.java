/*
 * Resolves a SyvoBexRepository and a KeyProvider on each get() and passes them, in that order, to
 * the GetSyvoBexCategoriesUseCase constructor through newInstance. create() and the constructor
 * only keep the two providers. No built use case is stored, so repeated get() calls yield separate
 * instances.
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
 * Builds GetSyvoBexCategoriesUseCase from a SyvoBexRepository and a KeyProvider. Neither is
 * requested until get() runs.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSyvoBexCategoriesUseCase_Factory implements Factory<GetSyvoBexCategoriesUseCase> {
  private final Provider<SyvoBexRepository> syvoBexRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetSyvoBexCategoriesUseCase_Factory(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.syvoBexRepositoryProvider = syvoBexRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSyvoBexCategoriesUseCase get() {
    // Arguments are evaluated left to right, so a failure in the repository provider means the key
    // provider is never asked.
    return newInstance(syvoBexRepositoryProvider.get(), keyProvider.get());
  }

  public static GetSyvoBexCategoriesUseCase_Factory create(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetSyvoBexCategoriesUseCase_Factory(syvoBexRepositoryProvider, keyProvider);
  }

  /**
   * Serves callers already holding both dependencies; no provider is involved and nothing is
   * checked for null.
   */
  public static GetSyvoBexCategoriesUseCase newInstance(SyvoBexRepository syvoBexRepository,
      KeyProvider keyProvider) {
    return new GetSyvoBexCategoriesUseCase(syvoBexRepository, keyProvider);
  }
}
