/*
 * Supplies a FilmStripDataSource to the injection graph by fetching an ApiService from its
 * provider and passing it to the film strip module, whose return value must be non-null. The
 * static provide method performs the same step without a provider, for callers that already hold
 * an ApiService.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.film_strip.FilmStripDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FilmStripModule_ProvideFilmStripDataSourceFactory implements Factory<FilmStripDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public FilmStripModule_ProvideFilmStripDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call resolves the ApiService provider anew and calls the module again, because this
   * factory stores no result.
   */
  @Override
  public FilmStripDataSource get() {
    return provideFilmStripDataSource(apiServiceProvider.get());
  }

  public static FilmStripModule_ProvideFilmStripDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new FilmStripModule_ProvideFilmStripDataSourceFactory(apiServiceProvider);
  }

  public static FilmStripDataSource provideFilmStripDataSource(ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(FilmStripModule.INSTANCE.provideFilmStripDataSource(apiService));
  }
}
