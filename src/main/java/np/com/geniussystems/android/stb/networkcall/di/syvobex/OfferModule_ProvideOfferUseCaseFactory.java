/*
 * Builds a GetOfferUseCase from an OfferRepository and a KeyProvider through the module's shared
 * INSTANCE. get() resolves both providers on every call and routes them through the static
 * provideOfferUseCase, which null-checks the result. The constructor and create only keep
 * references, and resolution waits until get().
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.offer.OfferRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetOfferUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class OfferModule_ProvideOfferUseCaseFactory implements Factory<GetOfferUseCase> {
  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public OfferModule_ProvideOfferUseCaseFactory(
      Provider<OfferRepository> offerRepositoryProvider, Provider<KeyProvider> keyProvider) {
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetOfferUseCase get() {
    // Arguments resolve left to right: the repository is obtained before the KeyProvider, so a
    // failure there stops the key provider from being asked.
    return provideOfferUseCase(offerRepositoryProvider.get(), keyProvider.get());
  }

  public static OfferModule_ProvideOfferUseCaseFactory create(
      Provider<OfferRepository> offerRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new OfferModule_ProvideOfferUseCaseFactory(offerRepositoryProvider, keyProvider);
  }

  public static GetOfferUseCase provideOfferUseCase(OfferRepository offerRepository,
      KeyProvider keyProvider) {
    // Rejects a null use case from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfferModule.INSTANCE.provideOfferUseCase(offerRepository, keyProvider));
  }
}
