/*
 * Supplies WishlistDataSourceImpl instances to Dagger. It resolves an ApiService from its Provider
 * on every get() and constructs a fresh data source with it. The static newInstance does the
 * construction on its own.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.wishlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WishlistDataSourceImpl_Factory implements Factory<WishlistDataSourceImpl> {
  /**
   * The ApiService it yields is the javax.inject.Named-qualified binding, per the
   * QualifierMetadata above.
   */
  private final Provider<ApiService> apiServiceProvider;

  public WishlistDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WishlistDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static WishlistDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new WishlistDataSourceImpl_Factory(apiServiceProvider);
  }

  public static WishlistDataSourceImpl newInstance(ApiService apiService) {
    return new WishlistDataSourceImpl(apiService);
  }
}
