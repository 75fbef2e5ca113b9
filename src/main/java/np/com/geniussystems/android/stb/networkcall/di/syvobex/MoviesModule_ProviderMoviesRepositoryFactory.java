/*
 * Turns a MoviesDataSource into a MoviesRepository, the step between the data source and use case
 * bindings. Each get() resolves the source, calls providerMoviesRepository on the module's shared
 * INSTANCE and null-checks the result.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.movies.MoviesDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.movies.MoviesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class MoviesModule_ProviderMoviesRepositoryFactory implements Factory<MoviesRepository> {
  // Held unresolved; the data source is requested only when get() runs, once per call.
  private final Provider<MoviesDataSource> moviesDataSourceProvider;

  public MoviesModule_ProviderMoviesRepositoryFactory(
      Provider<MoviesDataSource> moviesDataSourceProvider) {
    this.moviesDataSourceProvider = moviesDataSourceProvider;
  }

  @Override
  public MoviesRepository get() {
    return providerMoviesRepository(moviesDataSourceProvider.get());
  }

  public static MoviesModule_ProviderMoviesRepositoryFactory create(
      Provider<MoviesDataSource> moviesDataSourceProvider) {
    return new MoviesModule_ProviderMoviesRepositoryFactory(moviesDataSourceProvider);
  }

  public static MoviesRepository providerMoviesRepository(MoviesDataSource moviesDataSource) {
    // A null from the module is rejected with NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(MoviesModule.INSTANCE.providerMoviesRepository(moviesDataSource));
  }
}
