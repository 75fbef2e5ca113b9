/*
 * Produces a KhaltiConfigDataSource from an ApiService. get() obtains the service from its
 * provider, and the static provideKhaltiConfigDataSource passes it to WalletInfoModule.INSTANCE
 * and requires a non-null result. Component code reaches the factory through create().
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.wallet.KhaltiConfigDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WalletInfoModule_ProvideKhaltiConfigDataSourceFactory implements Factory<KhaltiConfigDataSource> {
  /**
   * Only read inside get(), so the ApiService is resolved at request time rather than at
   * construction.
   */
  private final Provider<ApiService> apiServiceProvider;

  public WalletInfoModule_ProvideKhaltiConfigDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public KhaltiConfigDataSource get() {
    // Nothing is stored between calls; every request goes through the provider and the module
    // method.
    return provideKhaltiConfigDataSource(apiServiceProvider.get());
  }

  public static WalletInfoModule_ProvideKhaltiConfigDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new WalletInfoModule_ProvideKhaltiConfigDataSourceFactory(apiServiceProvider);
  }

  public static KhaltiConfigDataSource provideKhaltiConfigDataSource(ApiService apiService) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WalletInfoModule.INSTANCE.provideKhaltiConfigDataSource(apiService));
  }
}
