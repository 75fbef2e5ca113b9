/*
 * Supplies a WalletDataSource built from an ApiService. get() resolves the service and passes it
 * to the static provideWalletInfoDataSource, which forwards to WalletInfoModule.INSTANCE and
 * null-checks the result.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.wallet.WalletDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WalletInfoModule_ProvideWalletInfoDataSourceFactory implements Factory<WalletDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public WalletInfoModule_ProvideWalletInfoDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WalletDataSource get() {
    // The ApiService is requested from the provider on each call; this class keeps no instance
    // between calls.
    return provideWalletInfoDataSource(apiServiceProvider.get());
  }

  public static WalletInfoModule_ProvideWalletInfoDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new WalletInfoModule_ProvideWalletInfoDataSourceFactory(apiServiceProvider);
  }

  public static WalletDataSource provideWalletInfoDataSource(ApiService apiService) {
    // Raises NullPointerException when the module method yields null, so no null data source
    // leaves this factory.
    return Preconditions.checkNotNullFromProvides(WalletInfoModule.INSTANCE.provideWalletInfoDataSource(apiService));
  }
}
