/*
 * Supplies a GetWishlistUseCase by resolving a WishlistRepository and a KeyProvider and handing
 * both to WishlistModule.INSTANCE.provideWishlistUseCase. Both providers are kept as given and
 * called only inside get(). No result is cached, so each get() resolves both providers and calls
 * the module method once more.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.wishlist.WishlistRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWishlistUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WishlistModule_ProvideWishlistUseCaseFactory implements Factory<GetWishlistUseCase> {
  private final Provider<WishlistRepository> wishlistRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public WishlistModule_ProvideWishlistUseCaseFactory(
      Provider<WishlistRepository> wishlistRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetWishlistUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is asked before the key
    // provider, and if the first throws, the second is never called.
    return provideWishlistUseCase(wishlistRepositoryProvider.get(), keyProvider.get());
  }

  public static WishlistModule_ProvideWishlistUseCaseFactory create(
      Provider<WishlistRepository> wishlistRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new WishlistModule_ProvideWishlistUseCaseFactory(wishlistRepositoryProvider, keyProvider);
  }

  public static GetWishlistUseCase provideWishlistUseCase(
      WishlistRepository wishlistRepository, KeyProvider keyProvider) {
    // A null from the module method becomes a NullPointerException here rather than a null use
    // case.
    return Preconditions.checkNotNullFromProvides(WishlistModule.INSTANCE.provideWishlistUseCase(wishlistRepository, keyProvider));
  }
}
