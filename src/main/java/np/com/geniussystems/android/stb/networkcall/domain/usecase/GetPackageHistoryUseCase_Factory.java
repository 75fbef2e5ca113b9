/*
 * Supplies GetPackageHistoryUseCase objects by pulling a PackageListRepository and a KeyProvider
 * from two providers and passing them to the use case constructor.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.package_list.PackageListRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPackageHistoryUseCase_Factory implements Factory<GetPackageHistoryUseCase> {
  /**
   * Has the same repository type as the package list factory's field, so both use cases are built
   * on a PackageListRepository, each fetched from its own provider.
   */
  private final Provider<PackageListRepository> packageListRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetPackageHistoryUseCase_Factory(
      Provider<PackageListRepository> packageListRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.packageListRepositoryProvider = packageListRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetPackageHistoryUseCase get() {
    // A fresh use case comes back on every call; the repository provider is consulted first, then
    // the key provider.
    return newInstance(packageListRepositoryProvider.get(), keyProvider.get());
  }

  public static GetPackageHistoryUseCase_Factory create(
      Provider<PackageListRepository> packageListRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetPackageHistoryUseCase_Factory(packageListRepositoryProvider, keyProvider);
  }

  /**
   * Lets code that already holds both dependencies build the use case directly, bypassing the
   * providers; get() also routes through here.
   */
  public static GetPackageHistoryUseCase newInstance(PackageListRepository packageListRepository,
      KeyProvider keyProvider) {
    return new GetPackageHistoryUseCase(packageListRepository, keyProvider);
  }
}
