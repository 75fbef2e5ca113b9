/*
 * Builds GetFingerPrintUseCase objects from a FingerPrintRepository and a KeyProvider. create()
 * just wraps the constructor, which stores both providers. get() resolves the repository and then
 * the key provider, left to right, and passes them to newInstance. Nothing is cached here, so
 * every call gives a new use case.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.fingerPrint.FingerPrintRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetFingerPrintUseCase_Factory implements Factory<GetFingerPrintUseCase> {
  private final Provider<FingerPrintRepository> fingerPrintRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetFingerPrintUseCase_Factory(
      Provider<FingerPrintRepository> fingerPrintRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.fingerPrintRepositoryProvider = fingerPrintRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetFingerPrintUseCase get() {
    // Each call asks both providers again, so if they are unscoped, each use case also gets new
    // dependencies.
    return newInstance(fingerPrintRepositoryProvider.get(), keyProvider.get());
  }

  public static GetFingerPrintUseCase_Factory create(
      Provider<FingerPrintRepository> fingerPrintRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetFingerPrintUseCase_Factory(fingerPrintRepositoryProvider, keyProvider);
  }

  /**
   * Builds the use case the same way as get(), but without provider lookups.
   */
  public static GetFingerPrintUseCase newInstance(FingerPrintRepository fingerPrintRepository,
      KeyProvider keyProvider) {
    return new GetFingerPrintUseCase(fingerPrintRepository, keyProvider);
  }
}
