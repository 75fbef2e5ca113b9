/*
 * Builds GetFilmStripUseCase objects around a FilmStripRepository. The repository is requested
 * from its provider only when get() runs. Each get() passes the result to a new
 * GetFilmStripUseCase through newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.film_strip.FilmStripRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetFilmStripUseCase_Factory implements Factory<GetFilmStripUseCase> {
  /**
   * Held as a provider, so creating this factory does not create the repository.
   */
  private final Provider<FilmStripRepository> filmStripRepositoryProvider;

  public GetFilmStripUseCase_Factory(Provider<FilmStripRepository> filmStripRepositoryProvider) {
    this.filmStripRepositoryProvider = filmStripRepositoryProvider;
  }

  @Override
  public GetFilmStripUseCase get() {
    return newInstance(filmStripRepositoryProvider.get());
  }

  public static GetFilmStripUseCase_Factory create(
      Provider<FilmStripRepository> filmStripRepositoryProvider) {
    return new GetFilmStripUseCase_Factory(filmStripRepositoryProvider);
  }

  /**
   * Calls the constructor directly with a repository already in hand.
   */
  public static GetFilmStripUseCase newInstance(FilmStripRepository filmStripRepository) {
    return new GetFilmStripUseCase(filmStripRepository);
  }
}
