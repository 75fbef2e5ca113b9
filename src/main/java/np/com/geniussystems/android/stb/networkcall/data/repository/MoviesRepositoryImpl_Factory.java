/*
 * Produces MoviesRepositoryImpl objects. create or the constructor stores a Provider of
 * MoviesDataSource, and get() obtains a data source from it and passes it to newInstance, which
 * runs the constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.movies.MoviesDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MoviesRepositoryImpl_Factory implements Factory<MoviesRepositoryImpl> {
  private final Provider<MoviesDataSource> moviesDataSourceProvider;

  public MoviesRepositoryImpl_Factory(Provider<MoviesDataSource> moviesDataSourceProvider) {
    this.moviesDataSourceProvider = moviesDataSourceProvider;
  }

  @Override
  public MoviesRepositoryImpl get() {
    // A new repository is returned on every call. With a null provider, this line throws the
    // NullPointerException rather than the constructor.
    return newInstance(moviesDataSourceProvider.get());
  }

  public static MoviesRepositoryImpl_Factory create(
      Provider<MoviesDataSource> moviesDataSourceProvider) {
    return new MoviesRepositoryImpl_Factory(moviesDataSourceProvider);
  }

  // Direct path that skips the provider.
  public static MoviesRepositoryImpl newInstance(MoviesDataSource moviesDataSource) {
    return new MoviesRepositoryImpl(moviesDataSource);
  }
}
