/*
 * Creates a MoviesDataSource from an ApiService by handing the resolved service to the module's
 * shared INSTANCE and null-checking the result. The ApiService is fetched anew on each get(), and
 * no instance is kept here.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.movies.MoviesDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * The qualifier metadata records that this binding carries javax.inject.Named, so it is matched by
 * type plus that qualifier rather than by type alone.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class MoviesModule_ProvideMoviesDataSourceFactory implements Factory<MoviesDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public MoviesModule_ProvideMoviesDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MoviesDataSource get() {
    return provideMoviesDataSource(apiServiceProvider.get());
  }

  public static MoviesModule_ProvideMoviesDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new MoviesModule_ProvideMoviesDataSourceFactory(apiServiceProvider);
  }

  public static MoviesDataSource provideMoviesDataSource(ApiService apiService) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MoviesModule.INSTANCE.provideMoviesDataSource(apiService));
  }
}
