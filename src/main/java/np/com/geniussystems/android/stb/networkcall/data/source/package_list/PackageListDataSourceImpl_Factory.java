/*
 * Supplies PackageListDataSourceImpl to Dagger, and unlike the other factories here its
 * QualifierMetadata lists no qualifier; get() resolves the ApiService and passes it to
 * newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.package_list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PackageListDataSourceImpl_Factory implements Factory<PackageListDataSourceImpl> {
  /**
   * Looked up at get() time, not when the factory is built.
   */
  private final Provider<ApiService> apiServiceProvider;

  public PackageListDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Builds a fresh instance per call; nothing is cached.
   */
  @Override
  public PackageListDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static PackageListDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PackageListDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Plain constructor call with an already-resolved ApiService.
   */
  public static PackageListDataSourceImpl newInstance(ApiService apiService) {
    return new PackageListDataSourceImpl(apiService);
  }
}
