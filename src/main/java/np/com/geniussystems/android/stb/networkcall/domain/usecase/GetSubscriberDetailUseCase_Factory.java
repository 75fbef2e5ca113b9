/*
 * Creates GetSubscriberDetailUseCase objects by taking a SubscriberRepository and a KeyProvider
 * from two providers on each get() call and passing them to the constructor.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.subscriber.SubscriberRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSubscriberDetailUseCase_Factory implements Factory<GetSubscriberDetailUseCase> {
  /**
   * Has the same type as the full-detail factory's field, so both use cases depend on a
   * SubscriberRepository, each taken from its own provider.
   */
  private final Provider<SubscriberRepository> subscriberRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetSubscriberDetailUseCase_Factory(
      Provider<SubscriberRepository> subscriberRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    // No null check is made here, so a null provider only fails with a NullPointerException when
    // get() invokes it.
    this.subscriberRepositoryProvider = subscriberRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSubscriberDetailUseCase get() {
    // Returns a new use case per call; the repository provider is called first, then the key
    // provider.
    return newInstance(subscriberRepositoryProvider.get(), keyProvider.get());
  }

  public static GetSubscriberDetailUseCase_Factory create(
      Provider<SubscriberRepository> subscriberRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetSubscriberDetailUseCase_Factory(subscriberRepositoryProvider, keyProvider);
  }

  /**
   * Lets callers holding both dependencies build the use case directly.
   */
  public static GetSubscriberDetailUseCase newInstance(SubscriberRepository subscriberRepository,
      KeyProvider keyProvider) {
    return new GetSubscriberDetailUseCase(subscriberRepository, keyProvider);
  }
}
