/*
 * Creates GetWatermarkUseCase objects for Dagger, each holding a WatermarkRepository and a
 * KeyProvider. create() wraps the two providers in a factory, and get() resolves them in order and
 * hands them to newInstance().
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.watermark.WatermarkRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetWatermarkUseCase_Factory implements Factory<GetWatermarkUseCase> {
  private final Provider<WatermarkRepository> watermarkRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetWatermarkUseCase_Factory(Provider<WatermarkRepository> watermarkRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.watermarkRepositoryProvider = watermarkRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetWatermarkUseCase get() {
    // If either provider throws, the exception propagates and no use case is built; the repository
    // is requested first, so a repository failure means the key provider is never asked.
    return newInstance(watermarkRepositoryProvider.get(), keyProvider.get());
  }

  public static GetWatermarkUseCase_Factory create(
      Provider<WatermarkRepository> watermarkRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetWatermarkUseCase_Factory(watermarkRepositoryProvider, keyProvider);
  }

  // This static entry point bypasses providers and simply forwards both arguments to the
  // constructor, which lets callers that already hold the dependencies build the use case.
  public static GetWatermarkUseCase newInstance(WatermarkRepository watermarkRepository,
      KeyProvider keyProvider) {
    return new GetWatermarkUseCase(watermarkRepository, keyProvider);
  }
}
