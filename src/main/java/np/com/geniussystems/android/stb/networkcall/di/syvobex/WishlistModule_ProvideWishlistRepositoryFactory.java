/*
 * Supplies a WishlistRepository to Dagger by taking a WishlistDataSource from its provider and
 * passing it to provideWishlistRepository on WishlistModule.INSTANCE. The data source is requested
 * only when get() runs. Each get() asks the provider again and calls the module method again,
 * because this class keeps no repository of its own.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.wishlist.WishlistDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.wishlist.WishlistRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WishlistModule_ProvideWishlistRepositoryFactory implements Factory<WishlistRepository> {
  /**
   * Stored unresolved, so building the factory does not yet build a data source.
   */
  private final Provider<WishlistDataSource> wishlistDataSourceProvider;

  public WishlistModule_ProvideWishlistRepositoryFactory(
      Provider<WishlistDataSource> wishlistDataSourceProvider) {
    this.wishlistDataSourceProvider = wishlistDataSourceProvider;
  }

  @Override
  public WishlistRepository get() {
    return provideWishlistRepository(wishlistDataSourceProvider.get());
  }

  public static WishlistModule_ProvideWishlistRepositoryFactory create(
      Provider<WishlistDataSource> wishlistDataSourceProvider) {
    return new WishlistModule_ProvideWishlistRepositoryFactory(wishlistDataSourceProvider);
  }

  public static WishlistRepository provideWishlistRepository(WishlistDataSource wishlistDataSource) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get() never receive a null repository.
    return Preconditions.checkNotNullFromProvides(WishlistModule.INSTANCE.provideWishlistRepository(wishlistDataSource));
  }
}
