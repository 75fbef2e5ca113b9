/*
 * Supplies a PackageListDataSource on demand. get() pulls an ApiService from the held provider and
 * passes it to the static provide method. That method asks PackageListModule.INSTANCE to build the
 * data source and rejects a null result. No instance is cached here, so each get() call repeats
 * both steps.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.package_list.PackageListDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@DaggerGenerated
public final class PackageListModule_ProvidePackageListDataSourceFactory implements Factory<PackageListDataSource> {
  /**
   * Source of the ApiService. It is queried once per get() call and never at construction.
   */
  private final Provider<ApiService> apiServiceProvider;

  public PackageListModule_ProvidePackageListDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PackageListDataSource get() {
    return providePackageListDataSource(apiServiceProvider.get());
  }

  public static PackageListModule_ProvidePackageListDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    // Same as calling the constructor: it stores the provider and does not call it.
    return new PackageListModule_ProvidePackageListDataSourceFactory(apiServiceProvider);
  }

  public static PackageListDataSource providePackageListDataSource(ApiService apiService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(PackageListModule.INSTANCE.providePackageListDataSource(apiService));
  }
}
