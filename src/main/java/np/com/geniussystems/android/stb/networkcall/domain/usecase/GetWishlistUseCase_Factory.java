/*
 * Builds GetWishlistUseCase instances for Dagger from a WishlistRepository and a KeyProvider. The
 * factory keeps both providers from create(), and every get() pulls current values from them
 * before delegating construction to newInstance().
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.wishlist.WishlistRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

/**
 * No scope is recorded and get() constructs a new object on every call, so each injection that
 * receives the use case gets its own instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetWishlistUseCase_Factory implements Factory<GetWishlistUseCase> {
  // The provider is resolved lazily in get(), so the repository binding need not be ready when the
  // factory is created.
  private final Provider<WishlistRepository> wishlistRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetWishlistUseCase_Factory(Provider<WishlistRepository> wishlistRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetWishlistUseCase get() {
    return newInstance(wishlistRepositoryProvider.get(), keyProvider.get());
  }

  public static GetWishlistUseCase_Factory create(
      Provider<WishlistRepository> wishlistRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetWishlistUseCase_Factory(wishlistRepositoryProvider, keyProvider);
  }

  public static GetWishlistUseCase newInstance(WishlistRepository wishlistRepository,
      KeyProvider keyProvider) {
    return new GetWishlistUseCase(wishlistRepository, keyProvider);
  }
}
