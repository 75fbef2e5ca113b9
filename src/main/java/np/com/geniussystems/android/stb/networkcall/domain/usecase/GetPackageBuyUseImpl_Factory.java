/*
 * Builds GetPackageBuyUseImpl objects: get() takes a PackageBuyRepository and a KeyProvider from
 * the stored providers and forwards them to the constructor, while create() and newInstance() give
 * static ways to get a factory or an instance directly.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.package_buy.PackageBuyRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPackageBuyUseImpl_Factory implements Factory<GetPackageBuyUseImpl> {
  private final Provider<PackageBuyRepository> packageBuyRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetPackageBuyUseImpl_Factory(
      Provider<PackageBuyRepository> packageBuyRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    // Assignment is the constructor's only work; the providers are neither called nor checked
    // here, so construction is cheap.
    this.packageBuyRepositoryProvider = packageBuyRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetPackageBuyUseImpl get() {
    // The repository provider is called before the key provider, and each call yields a newly
    // constructed use case.
    return newInstance(packageBuyRepositoryProvider.get(), keyProvider.get());
  }

  public static GetPackageBuyUseImpl_Factory create(
      Provider<PackageBuyRepository> packageBuyRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetPackageBuyUseImpl_Factory(packageBuyRepositoryProvider, keyProvider);
  }

  /**
   * get() delegates here, so any change to how the use case is built belongs in this one place.
   */
  public static GetPackageBuyUseImpl newInstance(PackageBuyRepository packageBuyRepository,
      KeyProvider keyProvider) {
    return new GetPackageBuyUseImpl(packageBuyRepository, keyProvider);
  }
}
