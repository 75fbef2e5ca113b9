/*
 * Creates GetPaymentConfigUseCase objects from a single PaymentConfigRepository provider; unlike
 * the other use case factories here, it passes no KeyProvider.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.payment_config.PaymentConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPaymentConfigUseCase_Factory implements Factory<GetPaymentConfigUseCase> {
  /**
   * The factory's only dependency source; final, set once, and called once per get().
   */
  private final Provider<PaymentConfigRepository> paymentConfigRepositoryProvider;

  public GetPaymentConfigUseCase_Factory(
      Provider<PaymentConfigRepository> paymentConfigRepositoryProvider) {
    this.paymentConfigRepositoryProvider = paymentConfigRepositoryProvider;
  }

  @Override
  public GetPaymentConfigUseCase get() {
    // Each call fetches a repository and returns a newly built use case, so callers never share
    // one through this factory.
    return newInstance(paymentConfigRepositoryProvider.get());
  }

  public static GetPaymentConfigUseCase_Factory create(
      Provider<PaymentConfigRepository> paymentConfigRepositoryProvider) {
    return new GetPaymentConfigUseCase_Factory(paymentConfigRepositoryProvider);
  }

  /**
   * Takes just the repository, matching the one-argument use case constructor.
   */
  public static GetPaymentConfigUseCase newInstance(
      PaymentConfigRepository paymentConfigRepository) {
    return new GetPaymentConfigUseCase(paymentConfigRepository);
  }
}
