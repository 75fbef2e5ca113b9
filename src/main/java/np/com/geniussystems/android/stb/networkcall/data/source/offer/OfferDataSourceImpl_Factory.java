/*
 * Produces OfferDataSourceImpl for Dagger by chaining provider lookup and construction: get()
 * fetches the ApiService, and newInstance wraps it.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.offer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class OfferDataSourceImpl_Factory implements Factory<OfferDataSourceImpl> {
  /**
   * Set once in the constructor and never replaced.
   */
  private final Provider<ApiService> apiServiceProvider;

  public OfferDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call yields a distinct OfferDataSourceImpl; whether the ApiService is shared depends on
   * the provider passed in.
   */
  @Override
  public OfferDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static OfferDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new OfferDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Usable without a provider when the ApiService is already known.
   */
  public static OfferDataSourceImpl newInstance(ApiService apiService) {
    return new OfferDataSourceImpl(apiService);
  }
}
