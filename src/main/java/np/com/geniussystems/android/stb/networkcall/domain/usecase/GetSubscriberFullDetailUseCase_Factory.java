/*
 * Supplies GetSubscriberFullDetailUseCase instances: get() obtains a SubscriberRepository and a
 * KeyProvider from stored providers and constructs the use case with them, with static create()
 * and newInstance() as alternative entry points.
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
public final class GetSubscriberFullDetailUseCase_Factory implements Factory<GetSubscriberFullDetailUseCase> {
  /**
   * Read lazily in get(), so no repository is requested until a use case is needed.
   */
  private final Provider<SubscriberRepository> subscriberRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetSubscriberFullDetailUseCase_Factory(
      Provider<SubscriberRepository> subscriberRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.subscriberRepositoryProvider = subscriberRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSubscriberFullDetailUseCase get() {
    // Each call asks both providers again, repository first, and yields a distinct use case, so no
    // instance is shared through this factory.
    return newInstance(subscriberRepositoryProvider.get(), keyProvider.get());
  }

  public static GetSubscriberFullDetailUseCase_Factory create(
      Provider<SubscriberRepository> subscriberRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    // Only stores the providers in a new factory; no dependency is resolved here.
    return new GetSubscriberFullDetailUseCase_Factory(subscriberRepositoryProvider, keyProvider);
  }

  public static GetSubscriberFullDetailUseCase newInstance(
      SubscriberRepository subscriberRepository, KeyProvider keyProvider) {
    // The one place where the constructor is invoked, for both get() and direct callers.
    return new GetSubscriberFullDetailUseCase(subscriberRepository, keyProvider);
  }
}
