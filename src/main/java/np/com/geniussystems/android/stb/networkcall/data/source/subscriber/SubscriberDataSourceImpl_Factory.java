/*
 * Produces SubscriberDataSourceImpl for Dagger: get() takes an ApiService from the injected
 * provider and constructs the data source with it through newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.subscriber;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SubscriberDataSourceImpl_Factory implements Factory<SubscriberDataSourceImpl> {
  /**
   * Stored on construction and read on each get().
   */
  private final Provider<ApiService> apiServiceProvider;

  public SubscriberDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Holds no instance between calls, so each result is a new SubscriberDataSourceImpl.
   */
  @Override
  public SubscriberDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static SubscriberDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SubscriberDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Construction path for callers that already resolved an ApiService.
   */
  public static SubscriberDataSourceImpl newInstance(ApiService apiService) {
    return new SubscriberDataSourceImpl(apiService);
  }
}
