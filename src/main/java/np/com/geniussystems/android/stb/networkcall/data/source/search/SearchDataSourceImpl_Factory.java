/*
 * Creates SearchDataSourceImpl for Dagger from a single ApiService dependency, fetched through a
 * stored provider whenever get() runs.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SearchDataSourceImpl_Factory implements Factory<SearchDataSourceImpl> {
  /**
   * Final; the factory depends on nothing else.
   */
  private final Provider<ApiService> apiServiceProvider;

  public SearchDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Delegates to newInstance so provider-based and direct construction share one path.
   */
  @Override
  public SearchDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Static alternative to the constructor.
   */
  public static SearchDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SearchDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Direct construction from an ApiService the caller already holds.
   */
  public static SearchDataSourceImpl newInstance(ApiService apiService) {
    return new SearchDataSourceImpl(apiService);
  }
}
