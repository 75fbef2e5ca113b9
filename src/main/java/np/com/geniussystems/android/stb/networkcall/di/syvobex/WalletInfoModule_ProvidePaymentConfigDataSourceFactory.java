/*
 * Supplies a PaymentConfigDataSource built from an ApiService. get() fetches the service from its
 * provider and passes it to the static providePaymentConfigDataSource. That method forwards to
 * WalletInfoModule.INSTANCE and requires a non-null result.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.config.PaymentConfigDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WalletInfoModule_ProvidePaymentConfigDataSourceFactory implements Factory<PaymentConfigDataSource> {
  /**
   * Kept unresolved until get() runs, so creating the factory has no side effects on the service.
   */
  private final Provider<ApiService> apiServiceProvider;

  public WalletInfoModule_ProvidePaymentConfigDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PaymentConfigDataSource get() {
    // Every call asks the provider for the ApiService again and rebuilds through the module
    // method.
    return providePaymentConfigDataSource(apiServiceProvider.get());
  }

  public static WalletInfoModule_ProvidePaymentConfigDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new WalletInfoModule_ProvidePaymentConfigDataSourceFactory(apiServiceProvider);
  }

  public static PaymentConfigDataSource providePaymentConfigDataSource(ApiService apiService) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WalletInfoModule.INSTANCE.providePaymentConfigDataSource(apiService));
  }
}
