/*
 * Creates GetMoviesDataUseCase objects on demand: each get() fetches a MoviesRepository and a
 * KeyProvider from the held providers and passes them, in that order, to the use case constructor.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.movies.MoviesRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetMoviesDataUseCase_Factory implements Factory<GetMoviesDataUseCase> {
  private final Provider<MoviesRepository> moviesRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetMoviesDataUseCase_Factory(Provider<MoviesRepository> moviesRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetMoviesDataUseCase get() {
    // Both providers are asked again on every call, so whether use cases share one
    // MoviesRepository depends on how those providers are bound, not on this factory.
    return newInstance(moviesRepositoryProvider.get(), keyProvider.get());
  }

  /**
   * Only wraps the two providers; no dependency is fetched until get() runs on the returned
   * factory.
   */
  public static GetMoviesDataUseCase_Factory create(
      Provider<MoviesRepository> moviesRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new GetMoviesDataUseCase_Factory(moviesRepositoryProvider, keyProvider);
  }

  public static GetMoviesDataUseCase newInstance(MoviesRepository moviesRepository,
      KeyProvider keyProvider) {
    return new GetMoviesDataUseCase(moviesRepository, keyProvider);
  }
}
