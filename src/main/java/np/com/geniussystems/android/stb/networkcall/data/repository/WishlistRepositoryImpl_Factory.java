/*
 * Builds WishlistRepositoryImpl instances from a stored WishlistDataSource provider. get resolves
 * the provider and passes the data source to newInstance, which calls the repository constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.wishlist.WishlistDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WishlistRepositoryImpl_Factory implements Factory<WishlistRepositoryImpl> {
  // Named wishListDataSourceProvider with a capital L, matching the parameter names used by the
  // constructor and create.
  private final Provider<WishlistDataSource> wishListDataSourceProvider;

  public WishlistRepositoryImpl_Factory(
      Provider<WishlistDataSource> wishListDataSourceProvider) {
    this.wishListDataSourceProvider = wishListDataSourceProvider;
  }

  @Override
  public WishlistRepositoryImpl get() {
    return newInstance(wishListDataSourceProvider.get());
  }

  public static WishlistRepositoryImpl_Factory create(
      Provider<WishlistDataSource> wishListDataSourceProvider) {
    return new WishlistRepositoryImpl_Factory(wishListDataSourceProvider);
  }

  // Direct construction path; get routes through it, so both produce repositories built the same
  // way.
  public static WishlistRepositoryImpl newInstance(WishlistDataSource wishListDataSource) {
    return new WishlistRepositoryImpl(wishListDataSource);
  }
}
