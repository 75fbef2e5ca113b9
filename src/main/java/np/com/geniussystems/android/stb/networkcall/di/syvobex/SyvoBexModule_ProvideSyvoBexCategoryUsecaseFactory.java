/*
 * Dagger factory for the GetSyvoBexCategoryDetailUseCase binding of SyvoBexModule. get() resolves
 * a SyvoBexRepository and a KeyProvider from their Providers, in that order, and passes both to
 * SyvoBexModule.INSTANCE.provideSyvoBexCategoryUsecase. The static create and provide methods let
 * the wiring build the factory, or call the module, without going through get().
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoryDetailUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

/**
 * Builds GetSyvoBexCategoryDetailUseCase from a SyvoBexRepository and a KeyProvider. No scope is
 * declared, so each get() returns a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyvoBexModule_ProvideSyvoBexCategoryUsecaseFactory implements Factory<GetSyvoBexCategoryDetailUseCase> {
  /**
   * Held unresolved. As the empty QualifierMetadata shows, no qualifier is attached to the
   * repository.
   */
  private final Provider<SyvoBexRepository> syvoBexRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public SyvoBexModule_ProvideSyvoBexCategoryUsecaseFactory(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider, Provider<KeyProvider> keyProvider) {
    this.syvoBexRepositoryProvider = syvoBexRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSyvoBexCategoryDetailUseCase get() {
    // Both Providers are asked again on every call. An exception from the repository Provider
    // stops the KeyProvider from being requested.
    return provideSyvoBexCategoryUsecase(syvoBexRepositoryProvider.get(), keyProvider.get());
  }

  public static SyvoBexModule_ProvideSyvoBexCategoryUsecaseFactory create(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    // Only stores the Providers; nothing is resolved until get().
    return new SyvoBexModule_ProvideSyvoBexCategoryUsecaseFactory(syvoBexRepositoryProvider, keyProvider);
  }

  public static GetSyvoBexCategoryDetailUseCase provideSyvoBexCategoryUsecase(
      SyvoBexRepository syvoBexRepository, KeyProvider keyProvider) {
    // If SyvoBexModule returns null, NullPointerException is thrown rather than a null use case
    // being handed to the caller.
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideSyvoBexCategoryUsecase(syvoBexRepository, keyProvider));
  }
}
