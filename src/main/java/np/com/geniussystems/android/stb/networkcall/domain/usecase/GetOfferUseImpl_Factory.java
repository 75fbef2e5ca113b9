/*
 * Produces GetOfferUseImpl objects for Dagger by pulling an OfferRepository and a KeyProvider from
 * two providers and giving them to its constructor.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.offer.OfferRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetOfferUseImpl_Factory implements Factory<GetOfferUseImpl> {
  /**
   * Read only inside get(), so a repository is requested lazily, once per constructed
   * GetOfferUseImpl.
   */
  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetOfferUseImpl_Factory(Provider<OfferRepository> offerRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetOfferUseImpl get() {
    // Returns a new GetOfferUseImpl on every call; two calls give two distinct objects even if the
    // providers return the same dependencies.
    return newInstance(offerRepositoryProvider.get(), keyProvider.get());
  }

  public static GetOfferUseImpl_Factory create(Provider<OfferRepository> offerRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetOfferUseImpl_Factory(offerRepositoryProvider, keyProvider);
  }

  /**
   * Static path for building the object from dependencies already in hand, with no provider
   * lookup.
   */
  public static GetOfferUseImpl newInstance(OfferRepository offerRepository, KeyProvider keyProvider) {
    return new GetOfferUseImpl(offerRepository, keyProvider);
  }
}
