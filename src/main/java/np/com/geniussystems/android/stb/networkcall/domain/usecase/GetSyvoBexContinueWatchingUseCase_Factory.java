/*
 * Resolves a SyvoBexRepository on each get() and passes it to the
 * GetSyvoBexContinueWatchingUseCase constructor through newInstance. Only the provider is stored,
 * so the repository is not requested when the factory is built, and each get() yields a fresh use
 * case.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository;

/**
 * Builds GetSyvoBexContinueWatchingUseCase from a SyvoBexRepository alone. Unlike the other
 * SyvoBex factories, no KeyProvider is passed.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSyvoBexContinueWatchingUseCase_Factory implements Factory<GetSyvoBexContinueWatchingUseCase> {
  /**
   * The only dependency this use case needs.
   */
  private final Provider<SyvoBexRepository> syvoBexRepositoryProvider;

  public GetSyvoBexContinueWatchingUseCase_Factory(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider) {
    this.syvoBexRepositoryProvider = syvoBexRepositoryProvider;
  }

  @Override
  public GetSyvoBexContinueWatchingUseCase get() {
    // If the repository provider throws, the exception passes out of get() unchanged.
    return newInstance(syvoBexRepositoryProvider.get());
  }

  public static GetSyvoBexContinueWatchingUseCase_Factory create(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider) {
    return new GetSyvoBexContinueWatchingUseCase_Factory(syvoBexRepositoryProvider);
  }

  public static GetSyvoBexContinueWatchingUseCase newInstance(
      SyvoBexRepository syvoBexRepository) {
    // Builds the use case from a repository already in hand, with no provider involved.
    return new GetSyvoBexContinueWatchingUseCase(syvoBexRepository);
  }
}
