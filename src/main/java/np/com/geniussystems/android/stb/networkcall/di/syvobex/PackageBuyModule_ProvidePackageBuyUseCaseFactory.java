/*
 * Produces a GetPackageBuyUseCase by combining a PackageBuyRepository with a KeyProvider in the
 * module's shared INSTANCE. get() resolves both providers on each call and delegates to the static
 * providePackageBuyUseCase, which direct callers can also use with instances they already hold.
 * The module result is null-checked and never cached here.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.package_buy.PackageBuyRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageBuyUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class PackageBuyModule_ProvidePackageBuyUseCaseFactory implements Factory<GetPackageBuyUseCase> {
  private final Provider<PackageBuyRepository> packageBuyRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public PackageBuyModule_ProvidePackageBuyUseCaseFactory(
      Provider<PackageBuyRepository> packageBuyRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.packageBuyRepositoryProvider = packageBuyRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetPackageBuyUseCase get() {
    // Left-to-right argument evaluation resolves the repository first; if it throws, the
    // KeyProvider is not requested and no use case is built.
    return providePackageBuyUseCase(packageBuyRepositoryProvider.get(), keyProvider.get());
  }

  public static PackageBuyModule_ProvidePackageBuyUseCaseFactory create(
      Provider<PackageBuyRepository> packageBuyRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new PackageBuyModule_ProvidePackageBuyUseCaseFactory(packageBuyRepositoryProvider, keyProvider);
  }

  public static GetPackageBuyUseCase providePackageBuyUseCase(
      PackageBuyRepository packageBuyRepository, KeyProvider keyProvider) {
    // A null from the module method becomes a NullPointerException rather than a null use case.
    return Preconditions.checkNotNullFromProvides(PackageBuyModule.INSTANCE.providePackageBuyUseCase(packageBuyRepository, keyProvider));
  }
}
