/*
 * Gives Dagger a way to build ShowsDataSourceImpl: the ApiService provider captured at
 * construction is queried in get(), and the result goes to the constructor via newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.shows;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ShowsDataSourceImpl_Factory implements Factory<ShowsDataSourceImpl> {
  /**
   * Only dependency of the produced object.
   */
  private final Provider<ApiService> apiServiceProvider;

  public ShowsDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Returns a new object per call, never a cached one.
   */
  @Override
  public ShowsDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ShowsDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ShowsDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Callable directly when no provider is involved.
   */
  public static ShowsDataSourceImpl newInstance(ApiService apiService) {
    return new ShowsDataSourceImpl(apiService);
  }
}
