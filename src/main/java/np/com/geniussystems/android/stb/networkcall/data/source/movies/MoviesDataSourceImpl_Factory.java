/*
 * Lets Dagger create MoviesDataSourceImpl on demand; the only dependency is an ApiService, reached
 * through a provider held since construction.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.movies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MoviesDataSourceImpl_Factory implements Factory<MoviesDataSourceImpl> {
  /**
   * Kept as a provider so the ApiService is looked up per get() call rather than once.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MoviesDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Returns a new MoviesDataSourceImpl each time; nothing is cached in this class.
   */
  @Override
  public MoviesDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MoviesDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MoviesDataSourceImpl_Factory(apiServiceProvider);
  }

  public static MoviesDataSourceImpl newInstance(ApiService apiService) {
    return new MoviesDataSourceImpl(apiService);
  }
}
