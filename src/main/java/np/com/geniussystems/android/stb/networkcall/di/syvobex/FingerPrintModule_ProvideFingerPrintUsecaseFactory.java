/*
 * Creates a GetFingerPrintUseCase from a FingerPrintRepository and a KeyProvider, both taken from
 * providers on each get() and passed in that order to the fingerprint module's provides method.
 * The result is checked for null before it is returned, and nothing is cached between calls.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.fingerPrint.FingerPrintRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFingerPrintUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FingerPrintModule_ProvideFingerPrintUsecaseFactory implements Factory<GetFingerPrintUseCase> {
  private final Provider<FingerPrintRepository> fingerPrintRepositoryProvider;

  /**
   * This is resolved only inside get(), after the repository provider, so a failure while building
   * the repository stops before any KeyProvider is requested.
   */
  private final Provider<KeyProvider> keyProvider;

  public FingerPrintModule_ProvideFingerPrintUsecaseFactory(
      Provider<FingerPrintRepository> fingerPrintRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.fingerPrintRepositoryProvider = fingerPrintRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetFingerPrintUseCase get() {
    return provideFingerPrintUsecase(fingerPrintRepositoryProvider.get(), keyProvider.get());
  }

  public static FingerPrintModule_ProvideFingerPrintUsecaseFactory create(
      Provider<FingerPrintRepository> fingerPrintRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new FingerPrintModule_ProvideFingerPrintUsecaseFactory(fingerPrintRepositoryProvider, keyProvider);
  }

  /**
   * The static form is for callers that already hold both objects, and it applies the same
   * non-null check.
   */
  public static GetFingerPrintUseCase provideFingerPrintUsecase(
      FingerPrintRepository fingerPrintRepository, KeyProvider keyProvider) {
    return Preconditions.checkNotNullFromProvides(FingerPrintModule.INSTANCE.provideFingerPrintUsecase(fingerPrintRepository, keyProvider));
  }
}
