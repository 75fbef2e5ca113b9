/*
 * Supplies GetTvShowDetailUseCase instances to Dagger, pairing a DramaTvShowsRepository with a
 * KeyProvider. create() stores the two providers, get() resolves both and delegates to
 * newInstance(), and newInstance() calls the constructor directly.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.drama.DramaTvShowsRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

/**
 * No scope is recorded, and get() calls the constructor every time, so each request for the use
 * case receives a distinct object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetTvShowDetailUseCase_Factory implements Factory<GetTvShowDetailUseCase> {
  private final Provider<DramaTvShowsRepository> dramaTvShowsRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetTvShowDetailUseCase_Factory(
      Provider<DramaTvShowsRepository> dramaTvShowsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.dramaTvShowsRepositoryProvider = dramaTvShowsRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetTvShowDetailUseCase get() {
    // Providers are resolved here rather than in the constructor, so a failing repository binding
    // surfaces only when the use case is first requested.
    return newInstance(dramaTvShowsRepositoryProvider.get(), keyProvider.get());
  }

  public static GetTvShowDetailUseCase_Factory create(
      Provider<DramaTvShowsRepository> dramaTvShowsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetTvShowDetailUseCase_Factory(dramaTvShowsRepositoryProvider, keyProvider);
  }

  public static GetTvShowDetailUseCase newInstance(
      DramaTvShowsRepository dramaTvShowsRepository, KeyProvider keyProvider) {
    return new GetTvShowDetailUseCase(dramaTvShowsRepository, keyProvider);
  }
}
