/*
 * Supplies a ShowsDataSource. get() fetches an ApiService from the held provider and passes it to
 * the static method. That method delegates to ShowsModule.INSTANCE and turns a null result into a
 * NullPointerException. No result is stored, so each get() goes back through both steps.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.shows.ShowsDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@DaggerGenerated
public final class ShowsModule_ProvideShowsDataSourceFactory implements Factory<ShowsDataSource> {
  /**
   * Resolved lazily, once per get().
   */
  private final Provider<ApiService> apiServiceProvider;

  public ShowsModule_ProvideShowsDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ShowsDataSource get() {
    return provideShowsDataSource(apiServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the provider without calling it.
   */
  public static ShowsModule_ProvideShowsDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new ShowsModule_ProvideShowsDataSourceFactory(apiServiceProvider);
  }

  public static ShowsDataSource provideShowsDataSource(ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(ShowsModule.INSTANCE.provideShowsDataSource(apiService));
  }
}
