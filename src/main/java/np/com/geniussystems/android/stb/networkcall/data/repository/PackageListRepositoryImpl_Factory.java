/*
 * Supplies PackageListRepositoryImpl objects for injection. The factory stores a Provider of
 * PackageListDataSource, and get() resolves it and passes the data source through newInstance into
 * the constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.package_list.PackageListDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackageListRepositoryImpl_Factory implements Factory<PackageListRepositoryImpl> {
  private final Provider<PackageListDataSource> packageListDataSourceProvider;

  public PackageListRepositoryImpl_Factory(
      Provider<PackageListDataSource> packageListDataSourceProvider) {
    this.packageListDataSourceProvider = packageListDataSourceProvider;
  }

  @Override
  public PackageListRepositoryImpl get() {
    // Each call gives a separate repository, so sharing one across the app requires caching
    // outside this factory.
    return newInstance(packageListDataSourceProvider.get());
  }

  // Does not touch the provider. The first data source lookup happens on the first get() call.
  public static PackageListRepositoryImpl_Factory create(
      Provider<PackageListDataSource> packageListDataSourceProvider) {
    return new PackageListRepositoryImpl_Factory(packageListDataSourceProvider);
  }

  public static PackageListRepositoryImpl newInstance(
      PackageListDataSource packageListDataSource) {
    return new PackageListRepositoryImpl(packageListDataSource);
  }
}
