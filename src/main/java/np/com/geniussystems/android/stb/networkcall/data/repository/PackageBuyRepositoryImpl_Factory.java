/*
 * Builds PackageBuyRepositoryImpl objects. The factory holds only a Provider of
 * PackageBuyDataSource, and get() asks it for a data source and hands it to newInstance, which
 * calls the repository constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.package_buy.PackageBuyDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackageBuyRepositoryImpl_Factory implements Factory<PackageBuyRepositoryImpl> {
  private final Provider<PackageBuyDataSource> packageBuyDataSourceProvider;

  public PackageBuyRepositoryImpl_Factory(
      Provider<PackageBuyDataSource> packageBuyDataSourceProvider) {
    this.packageBuyDataSourceProvider = packageBuyDataSourceProvider;
  }

  @Override
  public PackageBuyRepositoryImpl get() {
    // The provider is consulted here on every call, so each repository may receive a different
    // data source, depending on how that provider is bound.
    return newInstance(packageBuyDataSourceProvider.get());
  }

  public static PackageBuyRepositoryImpl_Factory create(
      Provider<PackageBuyDataSource> packageBuyDataSourceProvider) {
    return new PackageBuyRepositoryImpl_Factory(packageBuyDataSourceProvider);
  }

  // Static, so it can be used without a factory instance.
  public static PackageBuyRepositoryImpl newInstance(
      PackageBuyDataSource packageBuyDataSource) {
    return new PackageBuyRepositoryImpl(packageBuyDataSource);
  }
}
