/*
 * Builds GetSubscriberInfoUseCase objects for Dagger from a SubscriberRepository and a
 * KeyProvider. The component passes both providers to create(). Each get() then pulls values from
 * them and hands them to newInstance(), which calls the use-case constructor.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetSubscriberInfoUseCase_Factory implements Factory<GetSubscriberInfoUseCase> {
  // This provider is queried on every get() call; whether it returns a shared or a new repository
  // depends on how that repository's own binding is scoped.
  private final Provider<SubscriberRepository> subscriberRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetSubscriberInfoUseCase_Factory(
      Provider<SubscriberRepository> subscriberRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.subscriberRepositoryProvider = subscriberRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSubscriberInfoUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the key
    // provider, and an exception from it stops the key lookup.
    return newInstance(subscriberRepositoryProvider.get(), keyProvider.get());
  }

  public static GetSubscriberInfoUseCase_Factory create(
      Provider<SubscriberRepository> subscriberRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetSubscriberInfoUseCase_Factory(subscriberRepositoryProvider, keyProvider);
  }

  public static GetSubscriberInfoUseCase newInstance(SubscriberRepository subscriberRepository,
      KeyProvider keyProvider) {
    return new GetSubscriberInfoUseCase(subscriberRepository, keyProvider);
  }
}
