/*
 * Supplies a WishlistDataSource built from an ApiService. get() fetches the service from its
 * provider and hands it to the static provideWishlistDataSource. That method forwards to
 * WishlistModule.INSTANCE and rejects a null result.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.wishlist.WishlistDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WishlistModule_ProvideWishlistDataSourceFactory implements Factory<WishlistDataSource> {
  /**
   * Kept as a provider so the ApiService is resolved only when a data source is requested.
   */
  private final Provider<ApiService> apiServiceProvider;

  public WishlistModule_ProvideWishlistDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WishlistDataSource get() {
    // Each call asks the provider for the service again; no instance is cached in this factory.
    return provideWishlistDataSource(apiServiceProvider.get());
  }

  public static WishlistModule_ProvideWishlistDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new WishlistModule_ProvideWishlistDataSourceFactory(apiServiceProvider);
  }

  public static WishlistDataSource provideWishlistDataSource(ApiService apiService) {
    // Throws NullPointerException when the module method returns null, so callers never get a null
    // data source.
    return Preconditions.checkNotNullFromProvides(WishlistModule.INSTANCE.provideWishlistDataSource(apiService));
  }
}
