/*
 * Supplies a SearchDataSource. get() first obtains an ApiService from its provider, then calls the
 * static method. That method delegates to SearchModule.INSTANCE.provideSearchShowcaseDataSource
 * and fails on a null result. Nothing is cached, so every get() call builds through the module
 * again.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.search.SearchDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@DaggerGenerated
public final class SearchModule_ProvideSearchShowcaseDataSourceFactory implements Factory<SearchDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public SearchModule_ProvideSearchShowcaseDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SearchDataSource get() {
    return provideSearchShowcaseDataSource(apiServiceProvider.get());
  }

  /**
   * create and the constructor are interchangeable; both only store the provider without calling
   * it.
   */
  public static SearchModule_ProvideSearchShowcaseDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new SearchModule_ProvideSearchShowcaseDataSourceFactory(apiServiceProvider);
  }

  public static SearchDataSource provideSearchShowcaseDataSource(ApiService apiService) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchShowcaseDataSource(apiService));
  }
}
