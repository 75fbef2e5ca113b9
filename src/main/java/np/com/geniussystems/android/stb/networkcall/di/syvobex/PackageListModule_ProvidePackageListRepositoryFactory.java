/*
 * Builds a PackageListRepository from a PackageListDataSource. get() resolves the data source
 * through its provider, then the static method hands it to PackageListModule.INSTANCE and refuses
 * a null repository. A Provider<PackageListDataSource> such as
 * PackageListModule_ProvidePackageListDataSourceFactory can feed it, giving the chain ApiService
 * to data source to repository.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.package_list.PackageListDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_list.PackageListRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PackageListModule_ProvidePackageListRepositoryFactory implements Factory<PackageListRepository> {
  /**
   * Queried on each get(). Whether it returns a shared or a fresh data source depends on that
   * provider, not on this class.
   */
  private final Provider<PackageListDataSource> packageListDataSourceProvider;

  public PackageListModule_ProvidePackageListRepositoryFactory(
      Provider<PackageListDataSource> packageListDataSourceProvider) {
    this.packageListDataSourceProvider = packageListDataSourceProvider;
  }

  @Override
  public PackageListRepository get() {
    return providePackageListRepository(packageListDataSourceProvider.get());
  }

  public static PackageListModule_ProvidePackageListRepositoryFactory create(
      Provider<PackageListDataSource> packageListDataSourceProvider) {
    return new PackageListModule_ProvidePackageListRepositoryFactory(packageListDataSourceProvider);
  }

  public static PackageListRepository providePackageListRepository(
      PackageListDataSource packageListDataSource) {
    // A null from the module method ends in a NullPointerException here instead of reaching the
    // repository's users.
    return Preconditions.checkNotNullFromProvides(PackageListModule.INSTANCE.providePackageListRepository(packageListDataSource));
  }
}
