/*
 * Dagger factory for the BtbnDataSource binding declared in BtbnModule. get() fetches an
 * ApiService from its Provider and passes it to BtbnModule.INSTANCE.provideBtbnDataSource. The
 * type it returns is the one BtbnModule_ProvideBtbnRepositoryFactory consumes.
 */
package np.com.geniussystems.android.stb.networkcall.di.btbn;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.btbn.BtbnDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class BtbnModule_ProvideBtbnDataSourceFactory implements Factory<BtbnDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public BtbnModule_ProvideBtbnDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BtbnDataSource get() {
    return provideBtbnDataSource(apiServiceProvider.get());
  }

  public static BtbnModule_ProvideBtbnDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new BtbnModule_ProvideBtbnDataSourceFactory(apiServiceProvider);
  }

  public static BtbnDataSource provideBtbnDataSource(ApiService apiService) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches the repository binding.
    return Preconditions.checkNotNullFromProvides(BtbnModule.INSTANCE.provideBtbnDataSource(apiService));
  }
}
