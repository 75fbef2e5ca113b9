/*
 * Builds a GetFilmStripUseCase from a FilmStripRepository alone, resolving the repository from its
 * provider and passing it to the film strip module's provides method. Unlike the featured banner,
 * fingerprint and like/dislike use case factories here, this one takes no KeyProvider.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.film_strip.FilmStripRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFilmStripUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilmStripModule_ProvideFilmStripUseCaseFactory implements Factory<GetFilmStripUseCase> {
  /**
   * This is the only dependency, and it is resolved lazily at get() time, not when the factory is
   * built.
   */
  private final Provider<FilmStripRepository> filmStripRepositoryProvider;

  public FilmStripModule_ProvideFilmStripUseCaseFactory(
      Provider<FilmStripRepository> filmStripRepositoryProvider) {
    this.filmStripRepositoryProvider = filmStripRepositoryProvider;
  }

  @Override
  public GetFilmStripUseCase get() {
    return provideFilmStripUseCase(filmStripRepositoryProvider.get());
  }

  public static FilmStripModule_ProvideFilmStripUseCaseFactory create(
      Provider<FilmStripRepository> filmStripRepositoryProvider) {
    return new FilmStripModule_ProvideFilmStripUseCaseFactory(filmStripRepositoryProvider);
  }

  public static GetFilmStripUseCase provideFilmStripUseCase(
      FilmStripRepository filmStripRepository) {
    // A null use case from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(FilmStripModule.INSTANCE.provideFilmStripUseCase(filmStripRepository));
  }
}
