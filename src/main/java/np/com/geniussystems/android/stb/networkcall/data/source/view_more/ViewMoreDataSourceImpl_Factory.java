/*
 * Builds ViewMoreDataSourceImpl objects on request from Dagger, using an ApiService pulled from a
 * stored provider each time get() is called.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.view_more;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ViewMoreDataSourceImpl_Factory implements Factory<ViewMoreDataSourceImpl> {
  /**
   * The factory's only state, set once.
   */
  private final Provider<ApiService> apiServiceProvider;

  public ViewMoreDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Creates a distinct instance per call; no caching happens here.
   */
  @Override
  public ViewMoreDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static ViewMoreDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ViewMoreDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Direct construction without the provider, given an ApiService.
   */
  public static ViewMoreDataSourceImpl newInstance(ApiService apiService) {
    return new ViewMoreDataSourceImpl(apiService);
  }
}
