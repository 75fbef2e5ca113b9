/*
 * Builds PaymentConfigRepositoryImpl objects for Dagger. The graph hands a provider of the payment
 * config data source to create or the constructor. Each get call then pulls a data source from
 * that provider and passes it to newInstance, which calls the repository constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.config.PaymentConfigDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentConfigRepositoryImpl_Factory implements Factory<PaymentConfigRepositoryImpl> {
  // Holds the provider rather than a resolved data source, so the lookup happens only when get
  // runs.
  private final Provider<PaymentConfigDataSource> paymentConfigDataSourceProvider;

  public PaymentConfigRepositoryImpl_Factory(
      Provider<PaymentConfigDataSource> paymentConfigDataSourceProvider) {
    this.paymentConfigDataSourceProvider = paymentConfigDataSourceProvider;
  }

  @Override
  public PaymentConfigRepositoryImpl get() {
    return newInstance(paymentConfigDataSourceProvider.get());
  }

  public static PaymentConfigRepositoryImpl_Factory create(
      Provider<PaymentConfigDataSource> paymentConfigDataSourceProvider) {
    return new PaymentConfigRepositoryImpl_Factory(paymentConfigDataSourceProvider);
  }

  // Static, so code that already holds a data source can build the repository without any
  // provider.
  public static PaymentConfigRepositoryImpl newInstance(
      PaymentConfigDataSource paymentConfigDataSource) {
    return new PaymentConfigRepositoryImpl(paymentConfigDataSource);
  }
}
