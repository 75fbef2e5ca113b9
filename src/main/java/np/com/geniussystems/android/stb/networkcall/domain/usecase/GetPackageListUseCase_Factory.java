/*
 * Builds GetPackageListUseCase objects for Dagger: get() obtains a PackageListRepository and a
 * KeyProvider from stored providers and passes them to the constructor, creating a new use case
 * each time.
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
public final class GetPackageListUseCase_Factory implements Factory<GetPackageListUseCase> {
  /**
   * Queried lazily inside get(), not in the constructor, so the repository is produced only when a
   * use case is requested.
   */
  private final Provider<PackageListRepository> packageListRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetPackageListUseCase_Factory(
      Provider<PackageListRepository> packageListRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.packageListRepositoryProvider = packageListRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetPackageListUseCase get() {
    // Java's left-to-right argument evaluation makes the repository lookup happen before the key
    // lookup; nothing is cached between calls.
    return newInstance(packageListRepositoryProvider.get(), keyProvider.get());
  }

  public static GetPackageListUseCase_Factory create(
      Provider<PackageListRepository> packageListRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetPackageListUseCase_Factory(packageListRepositoryProvider, keyProvider);
  }

  /**
   * get() funnels through this method, so it is the single place where the constructor arguments
   * are chosen.
   */
  public static GetPackageListUseCase newInstance(PackageListRepository packageListRepository,
      KeyProvider keyProvider) {
    return new GetPackageListUseCase(packageListRepository, keyProvider);
  }
}
