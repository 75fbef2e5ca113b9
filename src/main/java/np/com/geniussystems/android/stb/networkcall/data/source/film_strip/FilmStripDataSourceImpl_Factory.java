/*
 * Builds FilmStripDataSourceImpl objects for the Dagger graph, each constructed around an
 * ApiService taken from a provider that the factory holds.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.film_strip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilmStripDataSourceImpl_Factory implements Factory<FilmStripDataSourceImpl> {
  // Stored once and read on each get(). The provider's own binding decides whether the same
  // ApiService comes back each time.
  private final Provider<ApiService> apiServiceProvider;

  public FilmStripDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FilmStripDataSourceImpl get() {
    // Unscoped, so calling get() twice gives two separate FilmStripDataSourceImpl objects.
    return newInstance(apiServiceProvider.get());
  }

  public static FilmStripDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new FilmStripDataSourceImpl_Factory(apiServiceProvider);
  }

  // Lets a caller build the data source from an ApiService it already holds, without a provider.
  public static FilmStripDataSourceImpl newInstance(ApiService apiService) {
    return new FilmStripDataSourceImpl(apiService);
  }
}
