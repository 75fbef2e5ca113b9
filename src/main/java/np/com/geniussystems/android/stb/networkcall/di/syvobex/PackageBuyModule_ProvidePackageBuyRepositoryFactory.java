/*
 * Turns a PackageBuyDataSource into a PackageBuyRepository, the step between the data source and
 * use case bindings. Each get() resolves the source, passes it to the module's shared INSTANCE and
 * returns the null-checked repository. The factory stores only the provider, so it holds no
 * repository between calls.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.package_buy.PackageBuyDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_buy.PackageBuyRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class PackageBuyModule_ProvidePackageBuyRepositoryFactory implements Factory<PackageBuyRepository> {
  private final Provider<PackageBuyDataSource> packageBuyDataSourceProvider;

  public PackageBuyModule_ProvidePackageBuyRepositoryFactory(
      Provider<PackageBuyDataSource> packageBuyDataSourceProvider) {
    this.packageBuyDataSourceProvider = packageBuyDataSourceProvider;
  }

  @Override
  public PackageBuyRepository get() {
    // Resolves the source at call time; if the data source provider throws, the module method is
    // never reached.
    return providePackageBuyRepository(packageBuyDataSourceProvider.get());
  }

  public static PackageBuyModule_ProvidePackageBuyRepositoryFactory create(
      Provider<PackageBuyDataSource> packageBuyDataSourceProvider) {
    return new PackageBuyModule_ProvidePackageBuyRepositoryFactory(packageBuyDataSourceProvider);
  }

  public static PackageBuyRepository providePackageBuyRepository(
      PackageBuyDataSource packageBuyDataSource) {
    // A null repository from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(PackageBuyModule.INSTANCE.providePackageBuyRepository(packageBuyDataSource));
  }
}
