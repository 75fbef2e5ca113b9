/*
 * Creates a GetWatermarkUseCase from a WatermarkRepository and a KeyProvider. get() resolves both
 * providers and passes the values to the static provideWatermarkUseCase. That method calls
 * WatermarkModule.INSTANCE and null-checks the use case. The repository input is the type that
 * WatermarkModule_ProviderWatermarkShowcaseRepositoryFactory produces.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.watermark.WatermarkRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWatermarkUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatermarkModule_ProvideWatermarkUseCaseFactory implements Factory<GetWatermarkUseCase> {
  /**
   * Neither provider is touched until get(), so constructing the factory builds no repository or
   * key provider.
   */
  private final Provider<WatermarkRepository> watermarkRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public WatermarkModule_ProvideWatermarkUseCaseFactory(
      Provider<WatermarkRepository> watermarkRepositoryProvider, Provider<KeyProvider> keyProvider) {
    this.watermarkRepositoryProvider = watermarkRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetWatermarkUseCase get() {
    // Arguments are evaluated left to right, so the repository is resolved before the KeyProvider
    // on each call, and nothing is cached between calls.
    return provideWatermarkUseCase(watermarkRepositoryProvider.get(), keyProvider.get());
  }

  public static WatermarkModule_ProvideWatermarkUseCaseFactory create(
      Provider<WatermarkRepository> watermarkRepositoryProvider, Provider<KeyProvider> keyProvider) {
    // Component code uses this to wire the two providers in the same order the constructor
    // expects.
    return new WatermarkModule_ProvideWatermarkUseCaseFactory(watermarkRepositoryProvider, keyProvider);
  }

  public static GetWatermarkUseCase provideWatermarkUseCase(
      WatermarkRepository watermarkRepository, KeyProvider keyProvider) {
    // A null use case from the module results in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WatermarkModule.INSTANCE.provideWatermarkUseCase(watermarkRepository, keyProvider));
  }
}
