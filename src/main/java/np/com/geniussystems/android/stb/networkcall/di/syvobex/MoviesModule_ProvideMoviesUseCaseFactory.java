/*
 * Produces a GetMoviesDataUseCase by combining a MoviesRepository with a KeyProvider through the
 * module's shared INSTANCE. get() resolves both providers, repository first, then delegates to the
 * static provideMoviesUseCase, which callers may also invoke directly with instances they already
 * hold. The module's result is null-checked, and nothing is cached between calls.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.movies.MoviesRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetMoviesDataUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

/**
 * The qualifier metadata is empty, so this binding is matched by type alone, unlike the data
 * source bindings tagged with javax.inject.Named.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class MoviesModule_ProvideMoviesUseCaseFactory implements Factory<GetMoviesDataUseCase> {
  private final Provider<MoviesRepository> moviesRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public MoviesModule_ProvideMoviesUseCaseFactory(
      Provider<MoviesRepository> moviesRepositoryProvider, Provider<KeyProvider> keyProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetMoviesDataUseCase get() {
    return provideMoviesUseCase(moviesRepositoryProvider.get(), keyProvider.get());
  }

  public static MoviesModule_ProvideMoviesUseCaseFactory create(
      Provider<MoviesRepository> moviesRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new MoviesModule_ProvideMoviesUseCaseFactory(moviesRepositoryProvider, keyProvider);
  }

  public static GetMoviesDataUseCase provideMoviesUseCase(MoviesRepository moviesRepository,
      KeyProvider keyProvider) {
    // A null from the module method throws NullPointerException here, so the use case is never
    // handed out as null.
    return Preconditions.checkNotNullFromProvides(MoviesModule.INSTANCE.provideMoviesUseCase(moviesRepository, keyProvider));
  }
}
