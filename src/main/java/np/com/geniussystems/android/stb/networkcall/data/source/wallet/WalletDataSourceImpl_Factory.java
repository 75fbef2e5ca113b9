/*
 * Dagger factory for WalletDataSourceImpl. get() asks the stored Provider for an ApiService and
 * hands it to newInstance, which calls the constructor directly. Nothing is cached here, so two
 * get() calls give two separate data sources.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.wallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WalletDataSourceImpl_Factory implements Factory<WalletDataSourceImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public WalletDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WalletDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static WalletDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new WalletDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Static entry that skips the Provider, for callers that already hold an ApiService.
   */
  public static WalletDataSourceImpl newInstance(ApiService apiService) {
    return new WalletDataSourceImpl(apiService);
  }
}
