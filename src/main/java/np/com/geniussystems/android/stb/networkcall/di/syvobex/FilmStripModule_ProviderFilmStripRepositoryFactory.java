/*
 * Wraps a FilmStripDataSource into a FilmStripRepository: get() takes the data source from its
 * provider and passes it to the film strip module's repository method, rejecting a null result. No
 * scope is recorded, so whether each get() yields a new repository depends on the module.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.film_strip.FilmStripDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.film_strip.FilmStripRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilmStripModule_ProviderFilmStripRepositoryFactory implements Factory<FilmStripRepository> {
  /**
   * The provider is held unresolved, so storing it rather than the data source defers creating the
   * data source until get() runs.
   */
  private final Provider<FilmStripDataSource> filmStripDataSourceProvider;

  public FilmStripModule_ProviderFilmStripRepositoryFactory(
      Provider<FilmStripDataSource> filmStripDataSourceProvider) {
    this.filmStripDataSourceProvider = filmStripDataSourceProvider;
  }

  @Override
  public FilmStripRepository get() {
    return providerFilmStripRepository(filmStripDataSourceProvider.get());
  }

  public static FilmStripModule_ProviderFilmStripRepositoryFactory create(
      Provider<FilmStripDataSource> filmStripDataSourceProvider) {
    return new FilmStripModule_ProviderFilmStripRepositoryFactory(filmStripDataSourceProvider);
  }

  /**
   * This method can be called directly with a ready data source, which bypasses the provider.
   */
  public static FilmStripRepository providerFilmStripRepository(
      FilmStripDataSource filmStripDataSource) {
    return Preconditions.checkNotNullFromProvides(FilmStripModule.INSTANCE.providerFilmStripRepository(filmStripDataSource));
  }
}
