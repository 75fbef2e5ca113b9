/*
 * Creates GetTvShowsGenresUseCase objects from a DramaTvShowsRepository and a KeyProvider, the
 * same repository type used by the TV show detail factory. Dagger obtains this factory through
 * create(). Each get() resolves both providers and passes the values to newInstance().
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.drama.DramaTvShowsRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetTvShowsGenresUseCase_Factory implements Factory<GetTvShowsGenresUseCase> {
  // The field holds a Provider rather than a repository so the lookup waits until get(), which
  // lets the factory be built before any repository exists.
  private final Provider<DramaTvShowsRepository> dramaTvShowsRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetTvShowsGenresUseCase_Factory(
      Provider<DramaTvShowsRepository> dramaTvShowsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.dramaTvShowsRepositoryProvider = dramaTvShowsRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetTvShowsGenresUseCase get() {
    return newInstance(dramaTvShowsRepositoryProvider.get(), keyProvider.get());
  }

  public static GetTvShowsGenresUseCase_Factory create(
      Provider<DramaTvShowsRepository> dramaTvShowsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetTvShowsGenresUseCase_Factory(dramaTvShowsRepositoryProvider, keyProvider);
  }

  // This can be used without providers, for example by a caller or test that already holds both
  // objects; it simply forwards them to the constructor.
  public static GetTvShowsGenresUseCase newInstance(
      DramaTvShowsRepository dramaTvShowsRepository, KeyProvider keyProvider) {
    return new GetTvShowsGenresUseCase(dramaTvShowsRepository, keyProvider);
  }
}
