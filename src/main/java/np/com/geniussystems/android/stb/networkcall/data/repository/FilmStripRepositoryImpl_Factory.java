/*
 * Creates FilmStripRepositoryImpl objects on request. It keeps a Provider of FilmStripDataSource,
 * and on each get() it obtains a data source from it and builds the repository through the static
 * newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.film_strip.FilmStripDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilmStripRepositoryImpl_Factory implements Factory<FilmStripRepositoryImpl> {
  private final Provider<FilmStripDataSource> filmStripDataSourceProvider;

  public FilmStripRepositoryImpl_Factory(
      Provider<FilmStripDataSource> filmStripDataSourceProvider) {
    this.filmStripDataSourceProvider = filmStripDataSourceProvider;
  }

  @Override
  public FilmStripRepositoryImpl get() {
    // Because the provider is resolved on each call, every repository returned gets a newly
    // requested data source. The factory holds no repository between calls.
    return newInstance(filmStripDataSourceProvider.get());
  }

  public static FilmStripRepositoryImpl_Factory create(
      Provider<FilmStripDataSource> filmStripDataSourceProvider) {
    return new FilmStripRepositoryImpl_Factory(filmStripDataSourceProvider);
  }

  // The single place where the constructor is called, used both by get() and by direct callers.
  public static FilmStripRepositoryImpl newInstance(
      FilmStripDataSource filmStripDataSource) {
    return new FilmStripRepositoryImpl(filmStripDataSource);
  }
}
