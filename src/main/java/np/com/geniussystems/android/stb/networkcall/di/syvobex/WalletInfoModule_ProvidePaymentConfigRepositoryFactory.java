/*
 * Builds a PaymentConfigRepository on top of a PaymentConfigDataSource. get() resolves the data
 * source through its provider and passes it to the static providePaymentConfigRepository. That
 * method calls WalletInfoModule.INSTANCE and null-checks the returned repository. The data-source
 * type it consumes is the one WalletInfoModule_ProvidePaymentConfigDataSourceFactory produces.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.config.PaymentConfigDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.payment_config.PaymentConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalletInfoModule_ProvidePaymentConfigRepositoryFactory implements Factory<PaymentConfigRepository> {
  /**
   * Resolved only inside get(); the factory itself stores the provider, never a data source.
   */
  private final Provider<PaymentConfigDataSource> paymentConfigDataSourceProvider;

  public WalletInfoModule_ProvidePaymentConfigRepositoryFactory(
      Provider<PaymentConfigDataSource> paymentConfigDataSourceProvider) {
    this.paymentConfigDataSourceProvider = paymentConfigDataSourceProvider;
  }

  @Override
  public PaymentConfigRepository get() {
    // Each invocation fetches the data source anew and calls the module again, so no repository is
    // cached here.
    return providePaymentConfigRepository(paymentConfigDataSourceProvider.get());
  }

  public static WalletInfoModule_ProvidePaymentConfigRepositoryFactory create(
      Provider<PaymentConfigDataSource> paymentConfigDataSourceProvider) {
    return new WalletInfoModule_ProvidePaymentConfigRepositoryFactory(paymentConfigDataSourceProvider);
  }

  public static PaymentConfigRepository providePaymentConfigRepository(
      PaymentConfigDataSource paymentConfigDataSource) {
    // A null repository from the module stops here with NullPointerException instead of
    // propagating to callers.
    return Preconditions.checkNotNullFromProvides(WalletInfoModule.INSTANCE.providePaymentConfigRepository(paymentConfigDataSource));
  }
}
